package com.denzcoskun.imageslider.models;

/**
 * Stand-in for the image slider library's slide model, which no registry serves here.
 * The app only declares a list of it, so it has no members.
 */
public class SlideModel {
}
