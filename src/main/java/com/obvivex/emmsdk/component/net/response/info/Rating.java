package com.obvivex.emmsdk.component.net.response.info;

/** The rating of a cloud report. */
public class Rating {
    public int score;
    public int number;
}
