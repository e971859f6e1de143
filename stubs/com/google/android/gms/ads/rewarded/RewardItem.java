// Stand-in for Google Mobile Ads' RewardItem: the ad service can't be reached here; it is only the type
// of the reward callback's parameter, and the stand-in's blank ads give no reward.
package com.google.android.gms.ads.rewarded;

/**
 * Unlike the library's RewardItem, there is no getType() or getAmount() here.
 */
public interface RewardItem {
}
