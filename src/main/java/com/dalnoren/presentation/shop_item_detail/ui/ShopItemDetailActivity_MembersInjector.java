/*
 * Fills ShopItemDetailActivity's injected fields. The navigator and security manager are set
 * through the static helpers of the base activity injectors, and the presenter is set directly.
 * Each injection asks its provider for a value through get(), so whether the instance is shared
 * depends on how the provider is scoped.
 */
package com.dalnoren.presentation.shop_item_detail.ui;

import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shop_item_detail.presenter.ShopItemDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopItemDetailActivity_MembersInjector
	implements MembersInjector<ShopItemDetailActivity> {
	private final Provider<Navigator> navigatorProvider;
	private final Provider<SecurityManager> securityManagerProvider;
	private final Provider<ShopItemDetailPresenter> mPresenterProvider;
	
	public ShopItemDetailActivity_MembersInjector(
		Provider<Navigator> navigatorProvider,
		Provider<SecurityManager> securityManagerProvider,
		Provider<ShopItemDetailPresenter> mPresenterProvider) {
		// These checks run only when Java assertions are enabled; otherwise a null provider is
		// stored and fails later on get().
		assert navigatorProvider != null;
		this.navigatorProvider = navigatorProvider;
		assert securityManagerProvider != null;
		this.securityManagerProvider = securityManagerProvider;
		assert mPresenterProvider != null;
		this.mPresenterProvider = mPresenterProvider;
	}
	
	public static MembersInjector<ShopItemDetailActivity> create(
		Provider<Navigator> navigatorProvider,
		Provider<SecurityManager> securityManagerProvider,
		Provider<ShopItemDetailPresenter> mPresenterProvider) {
		return new ShopItemDetailActivity_MembersInjector(
			navigatorProvider, securityManagerProvider, mPresenterProvider);
	}
	
	@Override
	public void injectMembers(ShopItemDetailActivity instance) {
		if (instance == null) {
			// A null activity is rejected at once, before any provider is consulted.
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The inherited fields are filled before the presenter, in the same order as the class
		// hierarchy.
		BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
		AuthenticatedActivity_MembersInjector.injectSecurityManager(
			instance, securityManagerProvider);
		instance.mPresenter = mPresenterProvider.get();
	}
	
	/**
	 * Sets only the presenter, for callers that inject fields one by one.
	 */
	public static void injectMPresenter(
		ShopItemDetailActivity instance, Provider<ShopItemDetailPresenter> mPresenterProvider) {
		instance.mPresenter = mPresenterProvider.get();
	}
}
