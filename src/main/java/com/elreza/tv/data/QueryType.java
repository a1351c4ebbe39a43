package com.elreza.tv.data;

/**
 * Statement kinds for buildQuery. SELECT_COUNT returns a single row holding the count.
 */
public enum QueryType {

	/**删除*/
	DELETE,
	/**查询总数*/
	SELECT_COUNT,
	/**查询所有*/
	SELECT;

}
