/*
 * Empty marker interface that declares no methods or constants.
 */
package app.data.db.dao;

public interface DaoMarker {
}
