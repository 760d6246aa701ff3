/*
 * Indexes components by the API class they implement and then by name, giving the two-level map
 * that ApiImpl's lookups read.
 */
package com.huawei.agconnect.api.impl;

import com.huawei.agconnect.api.Api;
import com.huawei.agconnect.api.component.Component;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComponentRegistry {
	public final Map<Class<?>, Map<String, Component<?>>> componentsByApi = new HashMap<Class<?>, Map<String, Component<?>>>();

	public ComponentRegistry(List<Component<? extends Api>> components) {
		for (Component<? extends Api> component : components) {
			Class<? extends Api> clas = component.getApi();
			
			Map<String, Component<?>> typeComponent = (Map<String, Component<?>>) componentsByApi.get(clas);
			if(typeComponent == null) {
				typeComponent = new HashMap<String, Component<?>>();
			}
			// A later component with the same API class and name replaces the earlier one.
			typeComponent.put(component.getName(), component);
			this.componentsByApi.put(clas, typeComponent);
		}
	}
}
