/*
 * Stand-in for the Huawei HMS Agent (sign-in and billing are not rebuilt here):
 * only what HuaWeiManager uses.
 */
package com.huawei.hms.support.api.entity.pay;

public class PayReq {
	public String productName;
	public String productDesc;
	public String applicationID;
	public String requestId;
	public String amount;
	public String merchantId;
	public String serviceCatalog;
	public String merchantName;
	public int sdkChannel;
	public String currency;
	public String country;
	public String urlVer;
	public String extReserved;
	public String sign;
}
