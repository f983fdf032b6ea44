package co.alrorex.anxin;

/**
 * Holds no fields or methods; only the type is declared.
 */
public class AnXinRes {
}
