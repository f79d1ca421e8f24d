/*
 * ORMLite-mapped row of the "dictionary" table, with public fields that map one-to-one to columns.
 */
package cn.pelmenia.xhdc.data.javaBean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 数据字典表：字典名、键、值与字典类型
 */
@DatabaseTable(tableName = "dictionary")
public class Dictionary {
	/**
	 * The database assigns this id on insert, so an object built with the four-argument
	 * constructor holds 0 until it is saved.
	 */
	@DatabaseField(generatedId = true)
	public int id;
	@DatabaseField
	public String name;
	@DatabaseField
	public String key;
	@DatabaseField
	public String value;
	@DatabaseField
	public String type;

	public Dictionary() {
		// ORMLite 需要无参构造
	}

	public Dictionary(String name, String key, String value, String type) {
		this.name = name;
		this.key = key;
		this.value = value;
		this.type = type;
	}
}
