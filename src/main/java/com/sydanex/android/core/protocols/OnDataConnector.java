/*
 * Callback that DataConnector invokes with each result, typed only as Object, so receivers cast
 * it.
 */
package com.sydanex.android.core.protocols;

public interface OnDataConnector
{
	public void OnResult(Object result);
}
