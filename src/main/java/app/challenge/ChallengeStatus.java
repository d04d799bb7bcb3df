/*
 * Answers status questions about the challenge bundle held in GlobalData. The methods count
 * completed challenges, check whether all are claimed, whether any can be claimed and whether any
 * is unfinished. A challenge is complete when its current count reaches or exceeds its target.
 * Most checks look only at the first challenge group, while anyClaimable scans every group. It
 * also holds static flags and names shared with code outside these methods.
 */
package app.challenge;

import java.util.Iterator;

import app.core.GlobalData;
import app.message.ChallengeDetails;
import app.message.ChallengesBundle;
import app.message.UltimateChallenges;

public abstract class ChallengeStatus {
    public static String defaultChallenge = "NONE";
    public static String otherGroup = "others";

    public static boolean challengesLoaded;

    public static boolean challengeRequestSent;

    public static boolean isFirstClaimed;

    public static boolean challengesShown;

    public static boolean rewardPending;

    public static boolean popupOpen;

    public static boolean listDirty;

    public static boolean claimInProgress;

    public static boolean completionSeen;

    /**
     * Counts first-group challenges whose current count has reached the target. For example,
     * counts 5/5, 7/5 and 2/5 give 2. Unlike the methods below, it does not check for a missing
     * bundle or empty group list, so it needs both to be present.
     */
    public static int countCompleted() {
        UltimateChallenges ultimateChallenges = (UltimateChallenges) GlobalData.getInstance().getUltimateChallenges().getChallenges().get(0);
        int completed = 0;
        for (int index = 0; index < ultimateChallenges.getChallengeList().size(); index++) {
            ChallengeDetails challengeDetails = (ChallengeDetails) ultimateChallenges.getChallengeList().get(index);
            if (challengeDetails.getCurrentCount() >= challengeDetails.getTargetedCount()) {
                completed++;
            }
        }
        return completed;
    }

    /**
     * This returns false when there is no bundle or no groups. When the first group's list is
     * empty it returns true, because 0 claimed equals size 0.
     */
    public static boolean allCollected() {
        ChallengesBundle challengeBundle = GlobalData.getInstance().getUltimateChallenges();
        if (challengeBundle == null || challengeBundle.getChallenges().size() == 0) {
            return false;
        }
        int claimed = 0;
        Iterator it = ((UltimateChallenges) challengeBundle.getChallenges().get(0)).getChallengeList().iterator();
        while (it.hasNext()) {
            if (((ChallengeDetails) it.next()).isClaimed()) {
                claimed++;
            }
        }
        return claimed == ((UltimateChallenges) challengeBundle.getChallenges().get(0)).getChallengeList().size();
    }

    /**
     * This returns true at the first challenge found in any group that has reached its target but
     * is not yet claimed. An overshoot such as 7/5 also counts as reached.
     */
    public static boolean anyClaimable() {
        ChallengesBundle challengeBundle = GlobalData.getInstance().getUltimateChallenges();
        if (challengeBundle == null || challengeBundle.getChallenges().size() == 0) {
            return false;
        }
        Iterator it = challengeBundle.getChallenges().iterator();
        while (it.hasNext()) {
            Iterator rowIterator = ((UltimateChallenges) it.next()).getChallengeList().iterator();
            while (rowIterator.hasNext()) {
                ChallengeDetails challengeDetails = (ChallengeDetails) rowIterator.next();
                if (challengeDetails.getCurrentCount() >= challengeDetails.getTargetedCount() && !challengeDetails.isClaimed()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the first group is checked, and a challenge counts as incomplete while its current
     * count is below its target.
     */
    public static boolean anyIncomplete() {
        ChallengesBundle challengeBundle = GlobalData.getInstance().getUltimateChallenges();
        if (challengeBundle == null || challengeBundle.getChallenges().size() == 0) {
            return false;
        }
        Iterator it = ((UltimateChallenges) challengeBundle.getChallenges().get(0)).getChallengeList().iterator();
        while (it.hasNext()) {
            ChallengeDetails challengeDetails = (ChallengeDetails) it.next();
            if (challengeDetails.getCurrentCount() < challengeDetails.getTargetedCount()) {
                return true;
            }
        }
        return false;
    }
}
