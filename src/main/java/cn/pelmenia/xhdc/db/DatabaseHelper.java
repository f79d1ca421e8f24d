/*
 * Keeps one shared OrmLite SQLite helper per application context and, through it, creates the
 * table mapped from Dictionary when the database is first made. The database name and version come
 * from Global. When the framework calls onUpgrade, the table is dropped and rebuilt, so its rows
 * are lost. SQL errors in either step are only printed and are not rethrown.
 */
package cn.pelmenia.xhdc.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.pelmenia.xhdc.data.javaBean.Dictionary;
import cn.pelmenia.xhdc.global.Global;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 数据库帮助类，创建数据字典表
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
	/**
	 * Shared instance, which getHelper replaces when it is stale.
	 */
	private static DatabaseHelper sInstance = null;
	private Context mAppContext;

	private DatabaseHelper(Context context) {
		super(context, Global.DATABASENAME, null, Global.DBVERSION);
		mAppContext = context;
	}

	/**
	 * 获取单例；应用(Context)换了或者已关闭时重新创建
	 */
	public static synchronized DatabaseHelper getHelper(Context context) {
		Context appContext = context.getApplicationContext();
		// A closed helper, or one bound to another application context, is replaced rather than
		// reused.
		if (sInstance == null || sInstance.mAppContext != appContext
				|| !sInstance.isOpen()) {
			sInstance = new DatabaseHelper(appContext);
		}
		return sInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, Dictionary.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
		try {
			TableUtils.dropTable(connectionSource, Dictionary.class, true);
			onCreate(database, connectionSource);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
