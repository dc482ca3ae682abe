/*
 * Hosts the nav_host_fragment navigation graph and wires app-wide services around it. onCreate
 * stores the launch mode in preferences, publishes the activity and its navigation view through
 * GlobalHolder, tags Firebase analytics and Crashlytics with the device id, starts a two-second
 * connectivity poll that shows or hides a blocking dialog, and inflates the graph by hand.
 * UpdateVM's updateResult feeds handleUpdateResult, which builds an update dialog when a newer
 * version is reported. Key presses and releases are forwarded as AppEvent objects, and stopping
 * the activity ends the whole process.
 */
package com.welvania.iptv

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.data.BaseActivity
import app.data.CancelClickListener
import app.data.CancelFocusListener
import app.data.ExitClickListener
import app.data.UpdateClickListener
import app.data.UpdateFocusListener
import app.data.databinding.ActivityMainBinding
import app.data.events.AppEvent
import app.data.network.NetworkConnectivity
import app.data.prefs.AppPreferences
import app.data.resource.Resource
import app.data.storage.PreferenceHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.welvania.iptv.api.models.update.UpdateApp
import com.welvania.iptv.data.Status
import com.welvania.iptv.device.model.DeviceInfo
import com.welvania.iptv.ui.view.update.UpdateVM
import com.rediflixlive.R
import com.tanasi.navigation.widget.NavigationSlideView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import kotlin.jvm.internal.Ref
import kotlin.system.exitProcess
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity() {

    companion object {
        /**
         * Launch mode used when the starting intent carries no "type" extra.
         */
        const val DEFAULT_MODE = 0
    }

    /**
     * Set in onCreate; reading either property before that throws
     * UninitializedPropertyAccessException, and both keep referring to this activity until
     * reassigned.
     */
    object GlobalHolder {
        lateinit var mContext: Context
        lateinit var navigationView: NavigationSlideView
    }

    private lateinit var binding: ActivityMainBinding

    /**
     * Built once in onCreate and reused by the polling loop, which only shows and hides it and
     * never recreates it.
     */
    lateinit var mInternetFailDialog: Dialog

    /**
     * Activity-scoped view model whose updateResult is observed in onCreate.
     */
    private val viewModel: UpdateVM by viewModels()


    /**
     * Stays null if Firebase.analytics throws during onCreate.
     */
    var firebaseAnalytics: FirebaseAnalytics? = null

    // internet status
    @Inject
    lateinit var networkConnectivity: NetworkConnectivity

    @Inject
    lateinit var deviceInfo: DeviceInfo

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Keeps the display from timing out while this window is in front.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        GlobalHolder.mContext = this@MainActivity


       // For example, an intent without a "type" extra yields 0, which is stored as the JSON
       // string "0" under "firstFragment".
       val mode : Int = intent.getIntExtra("type", DEFAULT_MODE)

       // the start mode is stored as JSON under "firstFragment"
       val preferences = AppPreferences.getPreferences(GlobalHolder.mContext)
       val encodedMode = AppPreferences.json.encodeToString(mode)
       val editor = preferences.edit()
       editor.putString("firstFragment", encodedMode)
       // apply() updates the in-memory preferences at once and writes to disk in the background,
       // so later readers in this process see the new value immediately.
       editor.apply()


       // fetching our xml via viewBinding. It gives us access to all views....
        // binding is conventions for : read buttons via binding instead of findbyid()

        binding = ActivityMainBinding.inflate(layoutInflater)

        setContentView(binding.root)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        //now we will push the navigationview with a variable
        GlobalHolder.navigationView = binding.navMain


        val sharedPreferences = this.getSharedPreferences(
            "com.welvania.iptv.preferences",
            Context.MODE_PRIVATE
        )

        // Shared through PreferenceHolder so other code can reach this named file without a
        // Context; that code must not run before this assignment.
        PreferenceHolder.sharedPreferences = sharedPreferences


        // Both Firebase user ids are set to the same device id so analytics and crash reports line
        // up per device.
        try {
            val analytics = Firebase.analytics
            firebaseAnalytics = analytics
            analytics.setUserId(deviceInfo.deviceId)

            Firebase.crashlytics.setUserId(deviceInfo.deviceId)
        } catch (e: Exception) {
            // The exception is handed off and swallowed, so startup continues even when Firebase
            // setup fails.
            Timber.e(e)
        }

        // check updates
        viewModel.updateResult.observe(this, Observer { result ->
            handleUpdateResult(result)
        })



        // permission
        if (!EasyPermissions.hasPermissions(
                this,
                Manifest.permission.READ_PHONE_STATE
            ) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        ) {
            // Asked only on Android 11 (API 30) and later when the phone-state permission is
            // missing; request code 5 has no @AfterPermissionGranted method in this class, so its
            // result only passes through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(
                this, "sda", 5,
                Manifest.permission.READ_PHONE_STATE
            )

        }


        // Dialog
        mInternetFailDialog = Dialog(this)
        // Not cancelable, so Back cannot dismiss it; while offline the way out is the exit button
        // or a restored connection.
        mInternetFailDialog.setCancelable(false)
        mInternetFailDialog.setContentView(R.layout.internet_alert_dialog)

        val btnExit = mInternetFailDialog.findViewById<Button>(R.id.btn_exit)

        btnExit.setOnClickListener(ExitClickListener(this))

        // Current Activity's Lifecycle
        lifecycleScope.launch {


            // Runs until lifecycleScope is cancelled when the activity is destroyed; each pass
            // toggles the dialog, so it reacts to a connection change within about two seconds.
            while (true) {

                if (networkConnectivity.isConnected()) {
                    // The isShowing checks skip redundant calls, and hide() keeps the same dialog
                    // ready to be shown again on the next disconnect.
                    if (mInternetFailDialog.isShowing) {
                        mInternetFailDialog.hide()
                    }

                } else {

                    if (!mInternetFailDialog.isShowing) {
                        mInternetFailDialog.show()
                    }


                }

                // delay suspends instead of blocking, so the main thread stays free between
                // checks.
                delay(2000)

            }

        }




        // The cast throws if the layout's nav_host_fragment is not a NavHostFragment.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment




        val navController = navHostFragment.navController


        val inflater = navController.getNavInflater()
        val graph = inflater.inflate(R.navigation.old_nav_graph)




        // Passing null arguments starts navigation at the inflated graph's start destination.
        navController.setGraph(graph,null)

        // Starts hidden; code elsewhere can reach it through GlobalHolder.navigationView.
        binding.navMain.visibility = View.GONE










    }



    /**
     * EasyPermissions reruns this once the permissions requested under code 101 are granted; each
     * missing storage permission is requested separately under that same code.
     */
    @AfterPermissionGranted(101)
    private fun writePermission(){
        if(!EasyPermissions.hasPermissions(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )){
            EasyPermissions.requestPermissions(
                this, "App need your permission",
                101,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )

        }
        if (!EasyPermissions.hasPermissions(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            EasyPermissions.requestPermissions(
                this,
                "App need your permission",
                101,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )

        }

    }



    /**
     * result must be non-null because of the !! on its status. On SUCCESS the dialog appears only
     * when latestVersion exceeds currentVersion, both required non-null: latestVersion 57 against
     * currentVersion 55 shows it, 55 against 55 shows nothing.
     */
    private fun handleUpdateResult(result: Resource<*>?) {
        when (result!!.status) {
            Status.SUCCESS -> {
                val appUpdate = result.data as UpdateApp?

                if (appUpdate?.latestVersion!! > appUpdate!!.currentVersion!!) {
                    // Storage permissions are requested before the dialog is built.
                    writePermission()
                    var isCancelable = true
                    // forceUpdate equal to 1 makes the dialog non-cancelable; any other value
                    // leaves it cancelable.
                    if (appUpdate.forceUpdate == 1) {
                        isCancelable = false
                    }
                    var changeLog = ""
                    // Each entry becomes its own line, so ["Fix A", "Fix B"] becomes "Fix A\nFix
                    // B\n", trailing newline included.
                    for (logs in appUpdate.changeLog) {
                        changeLog += logs + "\n"
                    }
                    val newVersion: String = appUpdate.newVersionName!!
                    // A mutable holder starting at the cancelable flag, handed to
                    // CancelClickListener so the listener can read or change it.
                    var cancelableRef = Ref.BooleanRef()
                    cancelableRef.element = isCancelable
                    val dialog = Dialog(this)
                    dialog.setCancelable(isCancelable)
                    dialog.setContentView(R.layout.custom_alert_dialog)
                    // A transparent window background lets the layout's own shapes show without
                    // the default dialog frame.
                    dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    val tvAppName = dialog.findViewById<TextView>(R.id.tv_app_name)
                    val tvCurrentVersion = dialog.findViewById<TextView>(R.id.tv_current_version)
                    val ivAppIcon = dialog.findViewById<ImageView>(R.id.iv_app_icon)
                    val tvNewVersion = dialog.findViewById<TextView>(R.id.tv_new_version)
                    val tvUpdateDesc = dialog.findViewById<TextView>(R.id.tv_update_desc)
                    val btnUpdate = dialog.findViewById<Button>(R.id.btn_update)
                    val btnCancel = dialog.findViewById<Button>(R.id.btn_cancel)
                    val divider = dialog.findViewById<View>(R.id.view)
                    // All three tints resolve to common_gray; the focus listeners attached below
                    // receive red and common_gray ids for focus changes.
                    val iconTint: ColorStateList =
                        this.resources.getColorStateList(R.color.common_gray)
                    val updateButtonTint: ColorStateList =
                        this.resources.getColorStateList(R.color.common_gray)
                    val cancelButtonTint: ColorStateList =
                        this.resources.getColorStateList(R.color.common_gray)
                    val dividerTint: ColorStateList = this.resources.getColorStateList(R.color.black)
                    val colorWhite: Int = this.resources.getColor(R.color.white)
                    val colorRed: Int = this.resources.getColor(R.color.red)
                    ivAppIcon.backgroundTintList = iconTint
                    btnCancel.backgroundTintList = cancelButtonTint
                    btnUpdate.backgroundTintList = updateButtonTint
                    divider.backgroundTintList = dividerTint
                    tvAppName.setTextColor(colorWhite)
                    tvCurrentVersion.setTextColor(colorWhite)
                    tvNewVersion.setTextColor(colorRed)
                    tvUpdateDesc.setTextColor(colorWhite)
                    // App name and current version are fixed text, independent of the UpdateApp
                    // fields.
                    tvAppName.text = "update.apk"
                    tvNewVersion.text = newVersion
                    tvUpdateDesc.text = changeLog
                    tvCurrentVersion.text = "2.0.55"
                    // getIdentifier returns 0 when no ic_launcher mipmap exists, so the icon is
                    // replaced only for a positive id.
                    val imageId: Int =
                        this.resources.getIdentifier("ic_launcher", "mipmap", this.packageName)
                    if (imageId > 0) {
                        ivAppIcon.setImageResource(imageId)
                    }
                    dialog.show()

                    btnCancel.setOnFocusChangeListener(CancelFocusListener(
                            btnCancel,
                            this,
                            R.color.red,
                            R.color.common_gray
                        ))

                    btnUpdate.setOnFocusChangeListener(
                        UpdateFocusListener(
                            btnUpdate,
                            this,
                            R.color.red,
                            R.color.common_gray
                        )
                    )

                    // CancelClickListener gets the shared BooleanRef, the dialog and this
                    // activity.
                    btnCancel.setOnClickListener(CancelClickListener(cancelableRef, dialog, this))

                    // UpdateClickListener receives the full UpdateApp response along with the
                    // dialog and four color ids.
                    btnUpdate.setOnClickListener(
                        UpdateClickListener(
                            this,
                            dialog,
                            appUpdate,
                            R.color.common_gray,
                            R.color.black,
                            R.color.red,
                            R.color.white,
                        )
                    )
                }
            }
            // ERROR and LOADING show no UI; the result's text is passed on only when Timber.treeCount()
            // returns a positive value.
            Status.ERROR -> {
                if (Timber.treeCount() > 0){
                    Timber.e(result.toString())
                }
            }
            Status.LOADING -> {
                if (Timber.treeCount() > 0) {
                    Timber.d(result.toString())
                }
            }
        }
    }

    //KeyEvent Handle
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Every press is wrapped in an AppEvent and posted before the default handling, and the
        // super result is still returned, so posting never consumes the key.
        EventBus.getDefault().post(AppEvent(keyCode, event))
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Releases take the same route as presses, so receivers get both phases of each key.
        EventBus.getDefault().post(AppEvent(keyCode, event))
        return super.onKeyUp(keyCode, event)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to EasyPermissions is what triggers @AfterPermissionGranted methods such as
        // writePermission for code 101.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }




     /**
      * Any stop, such as moving to another app, finishes the activity and ends the process with
      * status 0, so the next launch starts in a fresh process with GlobalHolder and the polling
      * loop set up again.
      */
     override fun onStop() {
        super.onStop()
         finish()
         exitProcess(0)
    }





}
