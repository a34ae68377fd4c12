package se.talrolor.garraro.ui.common
