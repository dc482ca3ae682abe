/*
 * Declares an empty interface that carries no methods or constants.
 */
package app.data.db.dao;

public interface DaoMarker2 {
}
