#!/bin/bash
# Android resources and AAR classes for a Maven build with no Android SDK and no Gradle.
# exec-maven-plugin runs it in generate-sources, after maven-dependency-plugin:copy-dependencies
# has copied every AAR dependency to target/aar-files/. It:
#  0. copies src/main/java, less the pom's exclude list (argument 2: globs, white-space separated), and
#     the library stand-ins of stubs/lib to target/src-main, which kapt, kotlinc and javac read;
#  1. unzips each AAR and its classes.jar (and libs/*.jar) into target/classes (Maven puts no AAR on a
#     class path);
#  2. edits the AARs' res/ where Debian's aapt (aapt1) reads aapt2-era files differently;
#  3. copies src/main/res to target/res-app, moving navigation*/ to xml*/ (aapt1 knows no 'navigation');
#  4. merges the AARs' and the app's assets;
#  5. runs aapt against Debian's framework-res.apk (API 29): target/app.ap_ and the app's R.java;
#  6. makes the app R's nested classes non-final, adds R.navigation.<name> (= R.xml.<name>), and writes
#     for each library package with resources an R whose nested classes extend the app's;
#  7. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
BASE=${1:?usage: build-android.sh PROJECT_DIR [EXCLUDES]}
EXCLUDES=${2:-}
T=$BASE/target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)

# main outputs are rebuilt from scratch each time: classes left from an earlier run (Hilt's generated
# components) would clash with what Hilt's processors write again
rm -rf "$T/classes" "$T/kotlin-classes" "$T/kapt-output" "$T/kaptStubs" "$T/generated-sources" "$T/aar" \
       "$T/res-app" "$T/assets-merged" "$T/src-main"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar" "$T/assets-merged"

# 0. sources
cp -r "$BASE/src/main/java" "$T/src-main"
[ -d "$BASE/stubs/lib" ] && cp -r "$BASE/stubs/lib"/. "$T/src-main/"
shopt -s globstar nullglob
( cd "$T/src-main"; for g in $EXCLUDES; do for f in $g; do rm -rf "$f"; done; done )
shopt -u globstar nullglob

# 1. AARs
RES_ARGS=()
PKGS=()
for f in "$T"/aar-files/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets"/. "$T/assets-merged/"; fi
  if [ -s "$d/R.txt" ]; then PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
rm -f "$T/classes/META-INF/MANIFEST.MF"

# 2. aapt1 wants, in values: <item type="id" name="x"/> for <id name="x"/>, and no format= on an android:
#    attr inside a styleable; in files: "@+id/x" where an id is referred to above its declaration
find "$T"/aar/*/res -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'

# 3. the app's resources
cp -r "$BASE/src/main/res" "$T/res-app"
NAV_NAMES=()
for nd in "$T"/res-app/navigation*; do
  [ -d "$nd" ] || continue
  xd=$T/res-app/xml${nd##*/navigation}
  mkdir -p "$xd"
  for f in "$nd"/*.xml; do NAV_NAMES+=("$(basename "$f" .xml)"); mv "$f" "$xd/"; done
  rmdir "$nd"
done
{ grep -rl '@navigation/' "$T/res-app" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
find "$T/res-app" "$T"/aar/*/res -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'

# 4. assets (the app's win)
if [ -d "$BASE/src/main/assets" ]; then cp -r "$BASE/src/main/assets"/. "$T/assets-merged/"; fi

# 5. aapt: the app's resources first, then every library's (--auto-add-overlay)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  -S "$T/res-app" "${RES_ARGS[@]}" -A "$T/assets-merged" \
  -J "$T/generated-sources/r" --output-text-symbols "$T" \
  -F "$T/app.ap_"

# 6. R classes
APP_R=$T/generated-sources/r/${APP_PKG//.//}/R.java
sed -i 's/public static final class \([a-z_]*\) {/public static class \1 {/' "$APP_R"
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  sed -i '$ d' "$APP_R"   # R's closing brace; the navigation class and the brace follow
  { echo "    public static final class navigation {"
    for n in $(printf '%s\n' "${NAV_NAMES[@]}" | sort -u); do echo "        public static final int $n = xml.$n;"; done
    echo "    }"; echo "}"; } >> "$APP_R"
fi
TYPES=$(sed -n 's/^    public static class \([a-z_]*\) {/\1/p' "$APP_R")
for p in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  [ "$p" = "$APP_PKG" ] && continue
  mkdir -p "$T/generated-sources/r/${p//.//}"
  { echo "package $p;"
    echo "/** The library's resources, with the app's final ids: nested classes inherit the app R's fields. */"
    echo "public final class R {"
    for t in $TYPES; do
      echo "    public static final class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$T/generated-sources/r/${p//.//}/R.java"
done
javac -nowarn -encoding UTF-8 --release 8 -d "$T/classes" $(find "$T/generated-sources/r" -name R.java) \
  > "$T/r-javac.log" 2>&1 || { cat "$T/r-javac.log" >&2; exit 1; }

# 7. Robolectric's build-system configuration
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$MANIFEST
android_resource_apk=$T/app.ap_
android_custom_package=$APP_PKG
P
echo "build-android: $(ls "$T"/aar | wc -l) AARs, R for $APP_PKG + $(printf '%s\n' "${PKGS[@]}" | sort -u | wc -l) library packages, $(find "$T/src-main" -name '*.kt' -o -name '*.java' | wc -l) sources"
