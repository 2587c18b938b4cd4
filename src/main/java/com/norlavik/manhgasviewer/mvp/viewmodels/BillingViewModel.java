/*
 * Turns billing callbacks into two LiveData streams: whether the ad-removal product is owned, and
 * its price text. createBillingClient must run first, because checkAdsRemoved, startAdsRemoveBuy
 * and getPrice all dereference billingLogic, which stays null until then. Once the connection
 * reports success, it checks ownership and fetches the price for the same fixed product id that
 * startAdsRemoveBuy purchases.
 */
package com.norlavik.manhgasviewer.mvp.viewmodels;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norlavik.manhgasviewer.BillingLogic;

public class BillingViewModel extends ViewModel {

    /**
     * Fed by both the purchase callback and the history check, and both error paths post false, so
     * observers see a failure the same way as ads not removed.
     */
    private MutableLiveData<Boolean> adsRemovedMutableLiveData = new MutableLiveData<>();
    private BillingLogic billingLogic;
    private MutableLiveData<String> priceReceivedLiveData = new MutableLiveData<>();

    public BillingViewModel(){

    }

    public LiveData<Boolean> getLiveDataAdsRemoved(){
        return adsRemovedMutableLiveData;
    }

    public LiveData<String> getPriceReceived(){
        return priceReceivedLiveData;
    }

    public void createBillingClient(Context context){
        billingLogic = new BillingLogic(context, new BillingLogic.AdsPurchasedCallback() {
            @Override
            public void onComplete(boolean added) {
                adsRemovedMutableLiveData.postValue(added);
            }

            @Override
            public void onError() {
                adsRemovedMutableLiveData.postValue(false);
            }
        },new BillingLogic.BillingConnection() {
            @Override
            public void onConnected(boolean success) {
                // A failed connection posts nothing, so both LiveData keep whatever value they
                // already had; none is set at construction.
                if (success){
                    checkAdsRemoved();
                    getPrice("ads_remove_forever_v2");
                }
            }
        });
    }

    public void checkAdsRemoved(){
        billingLogic.purchasedYet("ads_remove_forever_v2", new BillingLogic.PurchaseHistoryComplete() {
            @Override
            public void onComplete(boolean purchased, String purchase) {
                adsRemovedMutableLiveData.postValue(purchased);
            }

            @Override
            public void onError(String error) {
                adsRemovedMutableLiveData.postValue(false);
            }
        });
    }

    public void startAdsRemoveBuy(Activity activity){
        billingLogic.startBillingProduct(activity, "ads_remove_forever_v2");
    }

    public void getPrice(String product){
        billingLogic.getProductPrice(new BillingLogic.ProductPriceCallback() {
            @Override
            public void onProductPriceReceived(String s) {
                // postValue can be called from any thread, so it does not matter which thread runs
                // this callback.
                priceReceivedLiveData.postValue(s);
            }
        }, product);
    }
}
