/*
 * Converts a selector path string into a list of SelectorStep tokens, and concatenates their
 * values back into text.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SelectorParser {
    /**
     * Scans one character at a time. A '>' closes the current step and adds a separate type 2
     * step. A ':' closes the current step and opens a type 128 step, which becomes type 144 if a
     * '(' follows. Trace for "root>LinearLayout:nth-of-type(2)": (9,"root"), (2,">"),
     * (1,"LinearLayout"), (144,":nth-of-type(2)"). Null or "" gives an empty list.
     */
    public static List<SelectorStep> parse(String selector) {
        List<SelectorStep> result = new ArrayList();
        if (selector == null) {
            return result;
        }
        SelectorStep currentStep = new SelectorStep(9, "");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selector.length(); i++) {
            char currentCharacter = selector.charAt(i);
            if (">".indexOf(currentCharacter) != -1) {
                currentStep.value = builder.toString();
                result.add(currentStep);
                result.add(new SelectorStep(2, Character.toString(currentCharacter)));
                currentStep = new SelectorStep(1, "");
                builder.setLength(0);
            } else if (':' == currentCharacter) {
                currentStep.value = builder.toString();
                result.add(currentStep);
                currentStep = new SelectorStep(128, "");
                builder.setLength(0);
                builder.append(currentCharacter);
            } else if (currentStep.type == 128 && '(' == currentCharacter) {
                currentStep.type = 144;
                builder.append(currentCharacter);
            } else if ('#' == currentCharacter) {
                // A '#' retypes the current step to 13 and stays in its value, so "#header"
                // becomes one step with value "#header".
                currentStep.type = 13;
                builder.append(currentCharacter);
            } else {
                builder.append(currentCharacter);
            }
        }
        // A trailing empty step is dropped. For example, "a>" yields only (9,"a") and (2,">").
        if (builder.length() > 0) {
            currentStep.value = builder.toString();
            result.add(currentStep);
        }
        return result;
    }

    /**
     * Separators, ':' and '#' are all kept in step values, so joining a parsed list gives back its
     * text. For example, "root>A" joins back to "root>A".
     */
    public static String join(Collection<SelectorStep> steps) {
        StringBuilder builder = new StringBuilder();
        for (SelectorStep step : steps) {
            builder.append(step.value);
        }
        return builder.toString();
    }
}
