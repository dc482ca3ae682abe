package app.data.db.dao;

/**
 * The series DAO under the name TvRepository's contentDao uses; SeriesDaoImpl implements it.
 */
public interface ContentDao extends SeriesDao {
}
