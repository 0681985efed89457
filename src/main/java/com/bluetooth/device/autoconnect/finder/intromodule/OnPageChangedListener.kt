package com.bluetooth.device.autoconnect.finder.intromodule

/**
 * Listener type of OnBoardingView's page-listener set.
 */
interface OnPageChangedListener
