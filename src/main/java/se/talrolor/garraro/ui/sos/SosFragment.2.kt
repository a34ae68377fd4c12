package se.talrolor.garraro.ui.sos
