/*
 * Empty abstract base that ties its subclasses to the e1.a.b.a interface, nothing more.
 */
package app.data;

public abstract class AbstractRemoteSource implements e1.a.b.a {
}
