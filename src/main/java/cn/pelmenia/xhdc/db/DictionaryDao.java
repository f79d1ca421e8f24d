/*
 * DAO for Dictionary rows matched by name, key and type. insert first deletes any row with the
 * same key, type and name and then creates the new one, so repeated inserts of one triple leave a
 * single row. Lookups filter by name, by name and key, or take the first match for name and key.
 * SQL errors are printed and yield an empty list, null, 0 or false.
 */
package cn.pelmenia.xhdc.db;

import android.content.Context;

import cn.pelmenia.xhdc.data.javaBean.Dictionary;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dictionary table operations
 */
public class DictionaryDao extends DbOperator<Dictionary> {

	public DictionaryDao(Context context) {
		super(context, Dictionary.class);
	}

	public int insert(Dictionary obj) {
		int id = 0;
		try {
			DeleteBuilder<Dictionary, Integer> deleteBuilder = mDdaoOpen
					.deleteBuilder();
			// Deleting before creating makes insert replace an existing row with the same key,
			// type and name.
			deleteBuilder.where().eq("key", obj.key).and()
					.eq("type", obj.type).and().eq("name", obj.name);
			deleteBuilder.delete();
			// create returns a count of rows created, not the new id, and 0 remains if either step
			// throws.
			id = mDdaoOpen.create(obj);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return id;
	}

	@Override
	public List<Dictionary> findAll() {
		List<Dictionary> list = new ArrayList<Dictionary>();
		try {
			list = mDdaoOpen.queryBuilder().query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public boolean delete(Dictionary obj) {
		// Returns false without touching the table.
		return false;
	}

	public List<Dictionary> findAll(String name) {
		List<Dictionary> list = new ArrayList<Dictionary>();
		QueryBuilder<Dictionary, Integer> queryBuilder = mDdaoOpen
				.queryBuilder();
		try {
			Where<Dictionary, Integer> where = queryBuilder.where();
			where.eq("name", name);
			list = queryBuilder.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public List<Dictionary> findAll(String name, int key) {
		List<Dictionary> list = new ArrayList<Dictionary>();
		Map<String, Object> map = new HashMap<String, Object>();
		Map<String, Object> likeMap = new HashMap<String, Object>();
		// If name is null, makeEqWhere skips it and only key is matched.
		map.put("name", name);
		map.put("key", key);
		// The empty likeMap adds no LIKE conditions.
		list = findAll(map, likeMap);
		return list;
	}

	public Dictionary findOne(String name, String keyword) {
		Dictionary dictionary = null;
		QueryBuilder<Dictionary, Integer> queryBuilder = mDdaoOpen
				.queryBuilder();
		try {
			Where<Dictionary, Integer> where = queryBuilder.where();
			where.eq("name", name).and().eq("key", keyword);
			// queryForFirst gives null when no row matches.
			dictionary = queryBuilder.queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return dictionary;
	}

	@Override
	public boolean clearAll() {
		try {
			DeleteBuilder<Dictionary, Integer> deleteBuilder = mDdaoOpen
					.deleteBuilder();
			// clear() removes any WHERE from the builder, so delete() removes every row.
			deleteBuilder.clear();
			deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

}
