/*
 * Decides whether a user id counts as official by matching it against hard-coded id lists that
 * differ between the test and production environments, and separately gathers official ids from
 * the current server strategy. The two methods share no state: isOfficialUser reads only EnvConfig
 * and its literal lists, while getOfficialUserIds reads only the strategy, so an id returned by
 * one is not necessarily accepted by the other.
 */
package app.account;

import android.text.TextUtils;

import app.config.StrategyManager;

import com.ov.base.strategy.Strategy;

import kotlin.collections.CollectionsKt;

import network.EnvConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class OfficialUserIds {
    public static boolean isOfficialUser(String str) {
        boolean z;
        List<String> officialAccIds;
        boolean z2 = false;
        // A null or empty id skips this list check and leaves z false.
        if (!TextUtils.isEmpty(str)) {

            // The environment is read on each call, so a change of environment takes effect at the
            // next check.
            if (EnvConfig.Holder.instance.isTest()) {
                officialAccIds = CollectionsKt.arrayListOf(new String[]{"1290932021631254528", "1283316503919329280"});
            } else {
                officialAccIds = CollectionsKt.arrayListOf(new String[]{"1283675886800994304",
                        "1303600576940081152", "1303601175089774592", "1295279702818291712"});
            }
            z = !officialAccIds.isEmpty() && CollectionsKt.contains(officialAccIds, str);
        } else {
            z = false;
        }
        // A match in the first list returns at once; otherwise the second list is tried, and in
        // the test environment that list holds the same two ids as the first.
        if (z) {
            return true;
        } else {
            boolean z3 = false;
            if (!TextUtils.isEmpty(str)) {

                final List<String> l2;
                if (EnvConfig.Holder.instance.isTest()) {
                    l2 = CollectionsKt.arrayListOf(new String[]{"1290932021631254528", "1283316503919329280"});
                } else {
                    l2 = CollectionsKt.arrayListOf(new String[]{"1297090869630992384"});
                }

                z3 = !l2.isEmpty() && CollectionsKt.contains(l2, str);
            }
            // z2 keeps its initial false, so the result is z3.
            return z3 ? true : z2;
        }
    }

    @NotNull
    public static ArrayList getOfficialUserIds() {
        // Sources are appended in a fixed order: blacklist, review blacklist, top ids, then the
        // service account id; null or empty collections are skipped, and an id found in several
        // sources appears more than once.
        ArrayList arrayList = new ArrayList();
        Strategy strategy = StrategyManager.Holder.instance.getStrategy();
        Collection officialBlacklistUserIds = strategy.getOfficialBlacklistUserIds();
        if (!(officialBlacklistUserIds == null || officialBlacklistUserIds.isEmpty())) {
            arrayList.addAll(strategy.getOfficialBlacklistUserIds());
        }
        Collection reviewOfficialBlacklistUserIds = strategy.getReviewOfficialBlacklistUserIds();
        if (!(reviewOfficialBlacklistUserIds == null || reviewOfficialBlacklistUserIds.isEmpty())) {
            arrayList.addAll(strategy.getReviewOfficialBlacklistUserIds());
        }
        Collection topOfficialUserIds = strategy.getTopOfficialUserIds();
        if (!(topOfficialUserIds == null || topOfficialUserIds.isEmpty())) {
            arrayList.addAll(strategy.getTopOfficialUserIds());
        }
        // A null or empty service account id is left out.
        if (!TextUtils.isEmpty(strategy.getUserServiceAccountId())) {
            arrayList.add(strategy.getUserServiceAccountId());
        }
        return arrayList;
    }

}
