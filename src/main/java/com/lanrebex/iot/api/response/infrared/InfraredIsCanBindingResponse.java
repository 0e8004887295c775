/*
 * Response data with two integer fields, isAdd and result, each with a getter and setter; both
 * read 0 until they are set.
 */
package com.lanrebex.iot.api.response.infrared;

import com.lanrebex.iot.api.response.UiotResponse;

public class InfraredIsCanBindingResponse extends UiotResponse {
    /**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -3216826011370396826L;
	private int isAdd;
	private int result;
	public int getIsAdd() {
		return isAdd;
	}
	public void setIsAdd(int isAdd) {
		this.isAdd = isAdd;
	}
	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}
	
	
}
