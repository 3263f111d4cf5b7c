// Stand-in for Google Mobile Ads (an ad service): the reward of a completed ad.
package com.google.android.gms.ads.reward;

/**
 * Empty here. The SDK's RewardItem gives getType and getAmount.
 */
public interface RewardItem {
}
