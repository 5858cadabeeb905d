/*
 * Callback interface that asks an implementer to load data for a given area id.
 */
package com.garlevel.zslj.Fragment.location;

public interface LocationAreaButtonOnClickListener {

	public void loadDataByAreaId(int areaId);

}
