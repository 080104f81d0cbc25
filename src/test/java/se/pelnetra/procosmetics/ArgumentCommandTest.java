/*
 * Tests ArgumentCommand through a command that declares the literal give, with the alias g,
 * followed by an Integer amount. The cases cover literal matching, extra arguments, parsing after
 * validation and tab completion at each position.
 */
package se.pelnetra.procosmetics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.Test;

class ArgumentCommandTest {

    /** {@code give|g <amount>}, as a command declares it. */
    static class GiveCommand extends ArgumentCommand<CommandSender> {

        GiveCommand(boolean allowExtraArgs) {
            super(null, "give", true, allowExtraArgs);
            addLiterals("give", "g");
            addArgument(Integer.class, "amount");
        }

        @Override
        public void execute(CommandSender sender, String[] args) {
        }
    }

    private static String[] args(String line) {
        // The line is split on single spaces, so args("give 3") yields two elements and the amount
        // sits at index 1.
        return line.split(" ");
    }

    @Test
    void literalsMatchNameOrAliasIgnoringCase() {
        GiveCommand command = new GiveCommand(false);
        assertTrue(command.validate(args("GIVE 3")));
        assertTrue(command.validate(args("G 3")));
        assertFalse(command.validate(args("take 3")));
        // An empty argument array also validates, so validate accepts input with missing
        // arguments.
        assertTrue(command.validate(new String[0]));
    }

    @Test
    void extraArgumentsOnlyWhenAllowed() {
        assertFalse(new GiveCommand(false).validate(args("give 3 more")));
        // With allowExtraArgs true, a third token beyond the two declared ones is accepted.
        assertTrue(new GiveCommand(true).validate(args("give 3 more")));
    }

    @Test
    void typedArgumentsParseAfterValidating() {
        GiveCommand command = new GiveCommand(false);
        // parse takes the argument index; index 1 is the amount, converted to the Integer 3.
        assertEquals(3, (int) command.<Integer>parse(args("give 3"), 1));
        // Validation passes any typed value; the conversion fails in parse.
        assertTrue(command.validate(args("give x")));
        assertThrows(NumberFormatException.class, () -> command.parse(args("give x"), 1));
        // ArgumentTypes offers no type for Double, so of throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ArgumentTypes.of(Double.class));
    }

    @Test
    void tabCompletionPerDeclaredArgument() {
        GiveCommand command = new GiveCommand(false);
        // Position 0 completes to the literal and its alias in the declared order; the Integer
        // amount at 1 and the undeclared position 2 both complete to empty lists.
        assertEquals(List.of("give", "g"), command.tabComplete(null, 0));
        assertEquals(List.of(), command.tabComplete(null, 1));
        assertEquals(List.of(), command.tabComplete(null, 2));
    }
}
