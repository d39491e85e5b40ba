/*
 * Dagger members injector for AuthenticatedActivity. It holds one provider per injected field, and
 * injectMembers takes a value from each provider and writes it directly into the activity's
 * navigator and securityManager fields.
 */
package com.dalnoren.presentation.shared;

import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticatedActivity_MembersInjector
		implements MembersInjector<AuthenticatedActivity> {
	private final Provider<Navigator> navigatorProvider;

	private final Provider<SecurityManager> securityManagerProvider;

	public AuthenticatedActivity_MembersInjector(
			Provider<Navigator> navigatorProvider,
			Provider<SecurityManager> securityManagerProvider) {
		// These asserts check only when assertions are enabled. Otherwise a null provider is
		// stored and fails at get().
		assert navigatorProvider != null;
		this.navigatorProvider = navigatorProvider;
		assert securityManagerProvider != null;
		this.securityManagerProvider = securityManagerProvider;
	}

	@Override
	public void injectMembers(AuthenticatedActivity instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.navigator = navigatorProvider.get();
		instance.securityManager = securityManagerProvider.get();
	}

	public static MembersInjector<AuthenticatedActivity> create(
			Provider<Navigator> navigatorProvider,
			Provider<SecurityManager> securityManagerProvider) {
		return new AuthenticatedActivity_MembersInjector(
				navigatorProvider, securityManagerProvider);
	}

	public static void injectSecurityManager(
			AuthenticatedActivity instance, Provider<SecurityManager> securityManagerProvider) {
		// Sets only securityManager and leaves navigator untouched.
		instance.securityManager = securityManagerProvider.get();
	}
}
