/*
 * Shows the wallet screen: a paged list of credit packs in an expandable recharge sheet, a two-tab
 * pager below, and the wallet balance fetched on every resume. CreditsViewModel builds the paged
 * list and a load-state stream from one data source factory, and onViewCreated binds both to the
 * adapter and the loading view. A buy button hands its credit to BuyClickListener, startPurchase
 * queries that product's details through billingClient, and purchase results arrive in
 * onPurchasesUpdated, which posts each purchase to PurchaseRunnable. Subscriptions held in
 * disposables are released in onDestroy.
 */
package com.zenmemex.shortvideos.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Credit;

import app.api.UserService;
import app.filter.DiffCallback;
import app.filter.LoadState;
import app.ui.handlers.BottomSheetCollapseListener;
import app.ui.handlers.ExpandSheetClickListener;
import app.ui.handlers.GiftsFragment;
import app.ui.handlers.WalletLoadingObserver;
import app.ui.handlers.PurchaseLauncher;
import app.ui.handlers.RedemptionsFragment;
import app.ui.handlers.WalletClickListener;
import app.ui.handlers.WalletPagingObserver;
import app.ui.handlers.WalletTabConfigurator;
import app.video.common.data.CreditsDataSource;
import app.video.common.ui.BuyClickListener;
import app.video.common.ui.CreditItemCallback;
import app.video.common.ui.PurchaseRunnable;
import app.video.common.ui.SourceSwitcher;
import app.video.common.ui.UserLoadedCallback;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class WalletFragment extends Fragment implements PurchasesUpdatedListener {

    /**
     * Subscriptions kept for the fragment's whole life; onDestroy disposes every one and then
     * empties the list.
     */
    public final List<Disposable> disposables = new ArrayList<>();
    /**
     * The no-argument constructor binds this handler to the looper of the thread that creates the
     * fragment, and posted purchase runnables run there.
     */
    public final Handler handler = new Handler();
    /**
     * Must be assigned before startPurchase runs, since it is dereferenced there without a check.
     */
    public BillingClient billingClient;
    public CreditsViewModel viewModel;

    /**
     * Held by the ViewModelProvider, so the paged list and its load state survive configuration
     * changes and are not fetched again on rotation.
     */
    public static class CreditsViewModel extends ViewModel {

        public final CreditsDataSource.Factory dataSourceFactory;
        public final LiveData<LoadState> loadState;
        public final LiveData<PagedList<Credit>> pagedCredits;

        public CreditsViewModel() {
            Executor executor = ArchTaskExecutor.getIOThreadExecutor();
            // With placeholders on, the list knows its full size and draws empty rows ahead of
            // loaded data. The first load asks for 45 items (three pages of 15). After that, a new
            // page of 15 is requested once the visible position comes within 15 items of the
            // loaded edge. Integer.MAX_VALUE means pages are never dropped.
            PagedList.Config config = new PagedList.Config.Builder()
                    .setEnablePlaceholders(true)
                    .setPageSize(15)
                    .setPrefetchDistance(15)
                    .setInitialLoadSizeHint(15*3)
                    .setMaxSize(Integer.MAX_VALUE)
                    .build();
            dataSourceFactory = new CreditsDataSource.Factory();
            // switchMap re-subscribes whenever the factory publishes a new data source, so
            // loadState always follows the current source as mapped by SourceSwitcher.
            loadState = Transformations.switchMap(dataSourceFactory.sourceLiveData, SourceSwitcher.INSTANCE);
            // Page loads run on the shared IO executor rather than the main thread, and the
            // LiveData delivers each new PagedList to its observers.
            pagedCredits = new LivePagedListBuilder<>(dataSourceFactory, config)
                    .setFetchExecutor(executor)
                    .build();
        }

    }

    /**
     * Caches the four row views once per inflated row so binding avoids repeated findViewById
     * lookups.
     */
    public static class CreditViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView priceView;
        public TextView valueView;
        public Button buyButton;

        public CreditViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            priceView = itemView.findViewById(R.id.price);
            valueView = itemView.findViewById(R.id.value);
            buyButton = itemView.findViewById(R.id.buy);
        }

    }

    /**
     * An inner class, so it can reach the fragment's context and expose the owning fragment
     * through its fragment field.
     */
    public class CreditsAdapter extends PagedListAdapter<Credit, RecyclerView.ViewHolder> {
        public final WalletFragment fragment = WalletFragment.this;

        public CreditsAdapter() {
            // The item callback lets the adapter compute row changes between successive paged
            // lists instead of redrawing everything.
            super(new DiffCallback<>(CreditItemCallback.INSTANCE));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CreditViewHolder(LayoutInflater.from(requireContext()).inflate(R.layout.item_credit, parent, false));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CreditViewHolder creditHolder = (CreditViewHolder) holder;
            Credit credit = getItem(position);

            creditHolder.titleView.setText(credit.title);
            // Prefixes the count with "x", so a value of 5 shows as "x5".
            creditHolder.valueView.setText("x" + credit.value);
            creditHolder.priceView.setText(credit.price);
            // The listener is rebuilt on every bind, so a recycled row never keeps the previous
            // credit.
            creditHolder.buyButton.setOnClickListener(new BuyClickListener(this, credit));
        }

    }

    public static class TabPagerAdapter extends FragmentStateAdapter {

        public TabPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Position 0 is the gifts tab and every other position gives redemptions; with a count
            // of 2, only position 1 reaches that branch.
            if (position == 0) return new GiftsFragment();
            return new RedemptionsFragment();
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoping to this fragment returns the existing CreditsViewModel after re-creation rather
        // than a new one.
        viewModel = new ViewModelProvider(this).get(CreditsViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposing stops any in-flight subscription from calling back into a destroyed fragment;
        // the clear keeps disposed items from piling up.
        for (Disposable disposable : disposables) disposable.dispose();

        disposables.clear();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.header_back).setOnClickListener(new WalletClickListener(this));

        ((TextView)view.findViewById(R.id.header_title)).setText(R.string.wallet_label);
        view.findViewById(R.id.header_more).setVisibility(View.GONE);

        View sheet = view.findViewById(R.id.recharge_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);

        // The sheet reuses the header ids, so searching from the sheet rather than the root view
        // picks the sheet's own back button, which is restyled as a close button that collapses
        // the sheet.
        ImageButton buttonBack = sheet.findViewById(R.id.header_back);
        buttonBack.setImageResource(R.drawable.ic_baseline_close_24);
        buttonBack.setOnClickListener(new BottomSheetCollapseListener(behavior));

        ((TextView) sheet.findViewById(R.id.header_title)).setText(R.string.recharge_label);
        sheet.findViewById(R.id.header_more).setVisibility(View.GONE);

        CreditsAdapter adapter = new CreditsAdapter();

        RecyclerView recyclerView = view.findViewById(R.id.credits);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));

        // The observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed and a recreated view does not register duplicates against the retained
        // ViewModel.
        viewModel.pagedCredits.observe(getViewLifecycleOwner(), new WalletPagingObserver(adapter));

        View loading = view.findViewById(R.id.loading);
        viewModel.loadState.observe(getViewLifecycleOwner(), new WalletLoadingObserver(loading));

        // The add button expands the recharge sheet that holds the credit list.
        view.findViewById(R.id.add).setOnClickListener(new ExpandSheetClickListener(behavior));

        // Inside onViewCreated, getView() already returns the view passed in.
        ViewPager2 pager = getView().findViewById(R.id.pager);
        pager.setAdapter(new TabPagerAdapter(this));

        TabLayout tabLayout = getView().findViewById(R.id.tabs);
        // Attaching links the tabs to the pager so swipes and tab taps stay in sync;
        // WalletTabConfigurator sets each tab's appearance.
        new TabLayoutMediator(tabLayout, pager, WalletTabConfigurator.instance).attach();
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentActivity activity = requireActivity();
        // A new spinner is built on every resume. Because it cannot be cancelled, the user cannot
        // dismiss it; it is passed to UserLoadedCallback along with the fragment.
        KProgressHUD dialog = new KProgressHUD(activity);
        dialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        dialog.setLabel(getString(R.string.progress_title));
        dialog.setCancellable(false);
        dialog.show();

        // The service comes from the application-wide registry, and the balance call is enqueued
        // so it runs asynchronously.
        UserService userService = MainApplication.handlerRegistry.get(UserService.class);
        userService.getWalletBalance().enqueue(new UserLoadedCallback(this, dialog));
    }

    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {

        // Any other response code, or a null list, is ignored and nothing is posted.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {

            // each purchase is handled on the main thread after a short delay
            for (Purchase purchase : purchases) {

                Runnable runnable = new PurchaseRunnable(this, purchase);

                // Each purchase gets its own runnable, posted in the same pass, so they run in
                // list order about 500 ms later.
                long delay = 500;
                handler.postDelayed(runnable, delay);

            }

        }

    }

    public final void startPurchase(Credit credit) {
        // Only one product is queried; the copy into an ArrayList gives the builder a mutable
        // list. INAPP marks it as a one-time product rather than a subscription.
        List<String> skuProductIds = Collections.singletonList(credit.playStoreProductId);

        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder()
                .setSkusList(new ArrayList<>(skuProductIds))
                .setType(BillingClient.SkuType.INAPP);

        SkuDetailsParams skuParams = builder.build();

        // The query is asynchronous, and its result goes to PurchaseLauncher, which holds this
        // fragment.
        billingClient.querySkuDetailsAsync(skuParams, new PurchaseLauncher(this));
    }

}
