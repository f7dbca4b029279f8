package app.billing2;

import com.android.billingclient.api.h0_2;
import com.android.billingclient.api.j0_2;
import com.android.billingclient.api.k0_2;
import com.android.billingclient.api.t_2;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzgg;
import com.google.android.gms.internal.play_billing.zzgh;
import com.google.android.gms.internal.play_billing.zzgk;
import com.google.android.gms.internal.play_billing.zzgl;
import com.google.android.gms.internal.play_billing.zzgn;
import com.google.android.gms.internal.play_billing.zzgr;
import com.google.android.gms.internal.play_billing.zzhg;
import com.google.android.gms.internal.play_billing.zzhi;

/**
 * Queries in-app purchases, then runs a client check whose code decides whether subscriptions are
 * queried too.
 */
public final class QueryPurchasesTask
        implements Runnable {

    public final PurchaseManager owner;
    /**
     * Holds the review id and passes it on to both listeners.
     */
    public final String type;

    public QueryPurchasesTask(PurchaseManager owner, String type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void run() {
        t_2.a_2 builder = new t_2.a_2();
        builder.a = ("inapp");
        t_2 inappParams = new t_2(builder);
        com.android.billingclient.api.h billingClient = this.owner.billingClient;
        // The in-app query is always sent, before the check and whatever it returns.
        billingClient.d(inappParams, new ReviewOrderListener(this, this.type));

        com.android.billingclient.api.h client = this.owner.billingClient;
        com.android.billingclient.api.k_2 result;
        // A client that is not connected takes result j; its code picks the log payload and
        // decides the subscription query.
        if (!client.a()) {
            result = j0_2.j;
            if (result.a != 0) {
                zzgh payload = h0_2.b(2, 5, result);
                ((k0_2) client.f).a(payload);
            } else {
                zzgl payload = h0_2.c(5);
                ((k0_2) client.f).b(payload);
            }
        } else {
            // When connected, the client's i flag chooses between results i and l.
            if (client.i) {
                result = j0_2.i;
            } else {
                result = j0_2.l;
            }
            // A non-zero result is logged as a failure payload carrying the code and message.
            if (result.a != 0) {
                zzgh payload = null;
                try {
                    zzgg payloadBuilder = zzgh.zzz();
                    zzgn resultBuilder = zzgr.zzz();
                    resultBuilder.zzk(result.a);
                    resultBuilder.zzj(result.b);
                    resultBuilder.zzl(9);
                    payloadBuilder.zzi(resultBuilder);
                    payloadBuilder.zzk(5);
                    zzhg extraBuilder = zzhi.zzz();
                    extraBuilder.zzi(2);
                    payloadBuilder.zzj((zzhi) extraBuilder.zzc());
                    payload = (zzgh) payloadBuilder.zzc();
                } catch (Exception e) {
                    zzb.zzl("BillingLogger", "Unable to create logging payload", e);
                }
                ((k0_2) client.f).a(payload);
            } else {
                // A zero result is logged through the success path with a shorter payload.
                zzgl payload = null;
                try {
                    zzgk payloadBuilder = zzgl.zzz();
                    payloadBuilder.zzj(5);
                    zzhg extraBuilder = zzhi.zzz();
                    extraBuilder.zzi(2);
                    payloadBuilder.zzi((zzhi) extraBuilder.zzc());
                    payload = (zzgl) payloadBuilder.zzc();
                } catch (Exception e) {
                    zzb.zzl("BillingLogger", "Unable to create logging payload", e);
                }
                ((k0_2) client.f).b(payload);
            }
        }

        // Subscriptions are only queried when the check above reported success.
        if (result.a == 0) {
            t_2.a_2 subsBuilder = new t_2.a_2();
            subsBuilder.a = ("subs");
            t_2 subsParams = new t_2(subsBuilder);
            com.android.billingclient.api.h subsClient = this.owner.billingClient;
            // Subscription results go to their own listener but carry the same review id.
            subsClient.d(subsParams, new SubsReviewOrderListener(this, this.type));
        }
    }
}
