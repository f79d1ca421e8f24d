/*
 * Empty base type that bounds the payload types accepted by listeners and requests.
 */
package cn.pelmenia.xhdc.data.javaBean;

/**
 * Data
 */
public class Data {
	public Data(){
		
	}
}
