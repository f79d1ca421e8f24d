/*
 * Callback through which a request hands back either its typed parsed payload or a DataError.
 */
package cn.pelmenia.xhdc.data;

import cn.pelmenia.xhdc.data.javaBean.Data;
import cn.pelmenia.xhdc.data.javaBean.DataError;

/**
 * Data Listener
 */
public interface DataListener<T extends Data> {
	void success(T data);
	void onDataErrorResponse(DataError error);
}
