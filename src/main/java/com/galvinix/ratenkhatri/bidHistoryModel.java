package com.galvinix.ratenkhatri;

// The response type of a Retrofit call whose answer nothing reads.
public class bidHistoryModel {
}
