/*
 * Empty abstract class; concrete subclasses must implement everything e1.a.b.a declares.
 */
package app.data;

public abstract class AbstractLocalSource implements e1.a.b.a {
}
