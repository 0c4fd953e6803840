// Stand-in for the Play Billing library: the internal listener PurchaseQueryTask and ResultNotifier
// answer a purchase query through.
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface ResponseListener {
    void onResponse(int responseCode, List<Purchase> purchases);
}
