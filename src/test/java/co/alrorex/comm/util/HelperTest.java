/*
 * Checks Helper's input validators and amount formatting. It covers ID numbers with their check
 * character and birth date, bank cards by Luhn check and length, Chinese names, and two-decimal
 * amounts.
 */
package co.alrorex.comm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HelperTest {

    @Test
    public void idCardNeedsCheckCharacterAndBirthDate() {
        // The trailing check character X is accepted in upper and lower case.
        assertTrue(Helper.checkCnid("11010519491231002X"));
        assertTrue(Helper.checkCnid("11010519491231002x"));
        // Same number with a wrong last digit fails the check character.
        assertFalse(Helper.checkCnid("110105194912310021"));
        // Month 13 in the birth date makes the number invalid.
        assertFalse(Helper.checkCnid("110105194913310028"));
        // A 15-digit number is accepted without a check character.
        assertTrue(Helper.checkCnid("110105491231002"));
        assertFalse(Helper.checkCnid("11010519491231"));
    }

    @Test
    public void bankCardNeedsLuhnAndLength() {
        // Spaces between digit groups are allowed.
        assertTrue(Helper.checkbankcard("6228 4804 0256 4890 018"));
        assertFalse(Helper.checkbankcard("6228480402564890017"));
        // This number passes the Luhn check but is refused for its 11-digit length.
        assertFalse(Helper.checkbankcard("79927398713"));
    }

    @Test
    public void nameMustBeChinese() {
        assertTrue(Helper.checkchina("张三"));
        // A middle dot between name parts is allowed; a single character is too short.
        assertTrue(Helper.checkchina("阿依古丽·买买提"));
        assertFalse(Helper.checkchina("张"));
        assertFalse(Helper.checkchina("Zhang三"));
    }

    @Test
    public void amountsGetTwoDecimals() {
        assertEquals("3000.00", Helper.doubleFormat("3000"));
        // 12.345 rounds up to 12.35.
        assertEquals("12.35", Helper.doubleFormat("12.345"));
    }
}
