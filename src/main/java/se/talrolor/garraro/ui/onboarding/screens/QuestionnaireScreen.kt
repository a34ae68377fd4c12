/*
 * Shows an onboarding questionnaire where the rider ticks one or more answers from a fixed list
 * before continuing. The view model holds the selected answer keys, and each tap on a checkmark
 * button adds or removes the tapped key. The Continue button stays disabled while nothing is
 * selected. When pressed, it passes a copy of the selected keys to onAnswersSelected and then
 * calls onContinueOnboarding. A screen view is sent to analytics when the screen first enters
 * composition.
 */
package se.talrolor.garraro.ui.onboarding.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.ui.components.ForcedSecondaryColorStyle
import se.talrolor.garraro.ui.components.PrimaryButton
import se.talrolor.garraro.ui.components.PrimaryButtonState
import se.talrolor.garraro.ui.components.ButtonType
import se.talrolor.garraro.ui.components.CheckmarkButton
import se.talrolor.garraro.ui.components.WeightStyle
import se.talrolor.garraro.ui.components.bodyTextStyle
import se.talrolor.garraro.ui.components.heading02TextStyle

@Composable
fun QuestionnaireScreen(
    onContinueOnboarding: () -> Unit,
    onAnswersSelected: (List<String>) -> Unit,
    model: QuestionnaireViewModel = viewModel()
) {
    LocalContext.current.also { context ->
        LaunchedEffect(Unit) {
            MixpanelService.Screen.track(context, Screen.ONBOARDING_QUESTIONNAIRE)
        }
    }

    Column(modifier = Modifier
        .fillMaxSize()
        .background(colorResource(id = R.color.colorDark))
        .padding(horizontal = 16.dp, vertical = 32.dp)
    ) {
        // Weight 1 gives the scrolling area all the height the button does not use, so a long
        // option list scrolls while Continue stays pinned at the bottom.
        Column(modifier = Modifier
            .verticalScroll(rememberScrollState())
            .weight(1F), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                text = stringResource(R.string.questionnaire_title),
                style = heading02TextStyle(WeightStyle.BOLD, R.color.colorWhite))
            Text(
                text = stringResource(R.string.questionnaire_subtitle),
                Modifier.padding(bottom = 16.dp),
                style = bodyTextStyle(WeightStyle.REGULAR, R.color.white_text_subtitle))
            AnswerButtonsList(
                getDefaultAnswers(),
                model.selectedAnswers,
                onAnswerSelected = { answer ->
                    if (model.selectedAnswers.contains(answer)) {
                        model.removeAnswer(answer)
                    } else {
                        model.addAnswer(answer)
                    }
                })
        }
        PrimaryButton(onClick = {
            onAnswersSelected(model.selectedAnswers.toList())
            onContinueOnboarding()
        },
            buttonType = ButtonType.NoIcon(
                titleResourceId = R.string.Continue,
            ),
            modifier = Modifier.fillMaxWidth(),
            buttonState = if (model.selectedAnswers.isEmpty()) PrimaryButtonState.DISABLED else PrimaryButtonState.DEFAULT
        )
    }
}

/**
 * This must be composable because stringResource reads resources through composition. Each entry
 * pairs a localized string with a fixed English literal, and that literal does not change with the
 * device language.
 */
@Composable
private fun getDefaultAnswers(): List<QuestionnaireAnswer> {
    return listOf(
        QuestionnaireAnswer(
            stringResource(R.string.questionnaire_1),
            "Discover new and fun roads"

        ),
        QuestionnaireAnswer(
            stringResource(R.string.questionnaire_2),
            "Know I'll get help if I crash"

        ),
        QuestionnaireAnswer(
            stringResource(R.string.questionnaire_3),
            "Track and review my rides"

        ),
        QuestionnaireAnswer(
            stringResource(R.string.questionnaire_4),
            "Plan my own routes"

        ),
        QuestionnaireAnswer(
            stringResource(R.string.questionnaire_5),
            "Find like-minded riders"

        ),
        QuestionnaireAnswer(
            stringResource(R.string.questionnaire_6),
            "Something else"

        )
    )
}

@Composable
private fun AnswerButtonsList(
    list: List<QuestionnaireAnswer>,
    selectedAnswers: List<String>,
    onAnswerSelected: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(bottom = 16.dp)
    ) {
        //show list of buttons with options
        list.forEach { answer ->
            CheckmarkButton(
                title = answer.title,
                isChecked = selectedAnswers.contains(answer.key),
                onClick = { onAnswerSelected(answer.key) },
                forcedStyle = ForcedSecondaryColorStyle.DARK
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun QuestionnaireScreenPreview() {
    // The preview uses the default view model and no-op callbacks, so pressing Continue does
    // nothing here.
    QuestionnaireScreen(onContinueOnboarding = { }, onAnswersSelected = { })
}
