/*
 * Groups a User with a set of int counters about that user, all held as plain mutable data behind
 * getters and setters.
 */
package com.zendavan.commonlib.bean;

public class UserInfo {
    /**
     * Counters start at 0 and are never incremented here; each holds only what its matching setter
     * last stored.
     */
    private int mDynamicNumber;
    private int mFansNumber;
    private int mFollowNumber;
    private int mInterestPointNumber;
    private int mZenvoNorNumber;
    private int mRoadBookCollectNumber;
    private int mTrackNumber;
    private int mTravelsNumber;
    /**
     * Null until setUser runs; the getter returns the same User object, so edits made to it change
     * this holder's user.
     */
    private User mUser;

    /**
     * Accessor names drop the m prefix of the fields, so getDynamicNumber reads mDynamicNumber;
     * the same pairing holds for every counter and for getUser.
     */
    public int getDynamicNumber() {
        return mDynamicNumber;
    }

    public int getFansNumber() {
        return mFansNumber;
    }

    public int getFollowNumber() {
        return mFollowNumber;
    }

    public int getInterestPointNumber() {
        return mInterestPointNumber;
    }

    public int getZenvoNorNumber() {
        return mZenvoNorNumber;
    }

    public int getRoadBookCollectNumber() {
        return mRoadBookCollectNumber;
    }

    public int getTrackNumber() {
        return mTrackNumber;
    }

    public int getTravelsNumber() {
        return mTravelsNumber;
    }

    public User getUser() {
        return mUser;
    }

    public void setDynamicNumber(int dynamicNumber) {
        mDynamicNumber = dynamicNumber;
    }

    public void setFansNumber(int fansNumber) {
        mFansNumber = fansNumber;
    }

    public void setFollowNumber(int followNumber) {
        mFollowNumber = followNumber;
    }

    public void setInterestPointNumber(int interestPointNumber) {
        mInterestPointNumber = interestPointNumber;
    }

    public void setZenvoNorNumber(int zenvoNorNumber) {
        mZenvoNorNumber = zenvoNorNumber;
    }

    public void setRoadBookCollectNumber(int roadBookCollectNumber) {
        mRoadBookCollectNumber = roadBookCollectNumber;
    }

    public void setTrackNumber(int trackNumber) {
        mTrackNumber = trackNumber;
    }

    public void setTravelsNumber(int travelsNumber) {
        mTravelsNumber = travelsNumber;
    }

    public void setUser(User user) {
        mUser = user;
    }
}
