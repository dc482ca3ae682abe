package app.data.db.dao;

/**
 * Empty interface; implementing it adds no methods.
 */
public interface ContentDao {
}
