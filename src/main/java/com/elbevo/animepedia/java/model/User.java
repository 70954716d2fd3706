/*
 * Firestore maps a document to this object and back by property name, through the getter and
 * setter pairs.
 */
package com.elbevo.animepedia.java.model;

/**
 * One signed-in user, saved to Firestore under Users/{userId}.
 */
public class User {
    String emailId, name, url, userId;

    /**
     * Firestore's toObject needs this no-argument constructor to create the object before it calls
     * the setters.
     */
    public User() {
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
