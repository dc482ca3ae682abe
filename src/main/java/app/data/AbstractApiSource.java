/*
 * Empty abstract class whose concrete subclasses supply whatever e1.a.b.a requires.
 */
package app.data;

public abstract class AbstractApiSource implements e1.a.b.a {
}
