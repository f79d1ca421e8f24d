/*
 * Abstract base for table helpers: the constructor gets the OrmLite helper from DatabaseHelper and
 * a DAO for the entity class, and subclasses build insert, findAll, clearAll and delete on that
 * DAO. The map-based findAll and clearAll build a WHERE clause by chaining equality and LIKE
 * conditions with AND, passing the partly built Where from one builder method to the other. Map
 * entries with null values are skipped. SQL errors in those two methods are printed and swallowed,
 * while the raw-SQL findAll lets them propagate.
 */
package cn.pelmenia.xhdc.db;

import android.content.Context;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base database manipulation class
 */
public abstract class DbOperator<T> {
	public Context mConTxt;
	public Dao<T, Integer> mDdaoOpen;
	public OrmLiteSqliteOpenHelper helper;
	public DbOperator(Context context, Class<T> cls) {

		mConTxt = context;
		helper = DatabaseHelper.getHelper(context);
		try {
			// If getDao throws, the exception is only printed and mDdaoOpen stays null.
			mDdaoOpen = helper.getDao(cls);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public abstract int insert(T entity);

	public abstract List<T> findAll();

	public abstract boolean clearAll();

	public abstract boolean delete(T obj);

	/**
	 * Raw SQL query results
	 * 
	 * @param sql
	 * @param rowMap
	 * @return
	 * @throws SQLException
	 */
	public GenericRawResults<T> findAll(String sql, RawRowMapper<T> rowMap)
			throws SQLException {
		GenericRawResults<T> results = null;
		// SQL errors propagate to the caller, who iterates the returned results.
		results = mDdaoOpen.queryRaw(sql, rowMap);
		return results;
	}

	/**
	 * Generic query
	 * 
	 * @param maps
	 * @return
	 */
	public List<T> findAll(Map<String, Object> maps, Map<String, Object> likeMaps) {
		List<T> list = new ArrayList<T>();
		try {
			QueryBuilder<T, Integer> qb = mDdaoOpen.queryBuilder();
			Where<T, Integer> where = null;
			where = makeLikeWhere(qb, where, likeMaps);
			// The return value is ignored because qb already holds the conditions; if neither map
			// has a non-null value the query has no WHERE and returns every row.
			makeEqWhere(qb, where, maps);
			list = qb.query();
		} catch (SQLException e) {
			// On failure the empty list created above is returned.
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Generic delete function
	 * **/
	public void clearAll(Map<String, Object> maps, Map<String, Object> likeMaps) {
		try {
			DeleteBuilder<T, Integer> delete = mDdaoOpen.deleteBuilder();
			Where<T, Integer> where = null;
			where = makeEqWhere(delete, where, maps);
			makeLikeWhere(delete, where, likeMaps);
			// With no non-null value in either map the delete has no WHERE and removes every row;
			// errors are printed, so callers cannot tell what was deleted.
			delete.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Generic eq statement build
	 * 
	 * @param qb
	 * @param where
	 * @param map
	 * @return
	 */
	public Where<T, Integer> makeEqWhere(StatementBuilder<T, Integer> qb,
			Where<T, Integer> where, Map<String, Object> map) throws SQLException {
		// A null map adds nothing and returns null, even when a Where was passed in.
		if (map == null) {
			return null;
		}
		Set<Map.Entry<String, Object>> sets = map.entrySet();
		try {
			for (java.util.Map.Entry<String, Object> entry : sets) {
				// Null values are skipped, so {name: "a", key: null} yields only name = 'a'.
				if (entry.getValue() != null) {
					// The first condition opens the clause with qb.where() and later ones join
					// with AND, so {a: 1, b: 2} gives a = 1 AND b = 2 in the map's iteration
					// order.
					if (where == null) {
						where = qb.where().eq(entry.getKey(), entry.getValue());
					} else {
						where.and().eq(entry.getKey(), entry.getValue());
					}
				}
			}
		} catch (SQLException e) {
			// 条件没有拼完整时不能返回部分条件，否则查询或删除的范围会变大
			e.printStackTrace();
			throw e;
		}
		return where;
	}

	/**
	 * Like constructional statement
	 * 
	 * @param qb
	 * @param where
	 * @param likeMaps
	 * @return
	 */
	public Where<T, Integer> makeLikeWhere(StatementBuilder<T, Integer> qb,
			Where<T, Integer> where, Map<String, Object> likeMaps) throws SQLException {
		// A null map returns null, as in makeEqWhere.
		if (likeMaps == null) {
			return null;
		}
		Set<Map.Entry<String, Object>> sets = likeMaps.entrySet();
		try {
			for (java.util.Map.Entry<String, Object> entry : sets) {
				if (entry.getValue() != null) {
					// Values go to like() as given, so the caller supplies any % wildcards.
					if (where == null) {
						where = qb.where().like(entry.getKey(), entry.getValue());
					} else {
						where.and().like(entry.getKey(), entry.getValue());
					}
				}
			}
		} catch (SQLException e) {
			// 条件没有拼完整时不能返回部分条件，否则查询或删除的范围会变大
			e.printStackTrace();
			throw e;
		}
		return where;

	}

}
