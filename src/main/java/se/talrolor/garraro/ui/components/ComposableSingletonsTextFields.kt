package se.talrolor.garraro.ui.components

import androidx.compose.runtime.Composable

// Decoration box that only draws the inner text field
internal val textFieldLambda: @Composable (innerTextField: @Composable () -> Unit) -> Unit = @Composable { innerTextField ->
    innerTextField()
}
