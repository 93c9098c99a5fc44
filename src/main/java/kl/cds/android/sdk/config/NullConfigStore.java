/*
 * Hands out one shared IConfigStore whose read, write and save methods all do nothing. Config
 * objects use it when they have no real store.
 */
package kl.cds.android.sdk.config;

import kl.common.config.ConfigObj;
import kl.common.config.store.IConfigStore;

public class NullConfigStore {

	private static final IConfigStore NULL_CONFIG_STORE = new IConfigStore() {
		@Override
		public void getFromStore(ConfigObj configObj) {

		}

		@Override
		public void setToStore(ConfigObj configObj) throws Exception {

		}

		@Override
		public void save() throws Exception {

		}
	};

	public static IConfigStore getNullConfigStore() {
		return NULL_CONFIG_STORE;
	}
}
