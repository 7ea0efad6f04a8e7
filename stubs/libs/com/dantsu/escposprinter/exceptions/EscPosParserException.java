// Stand-in for the DantSu ESC/POS printer library (com.dantsu.escposprinter), which no registry here serves.
package com.dantsu.escposprinter.exceptions;

public class EscPosParserException extends Exception {
}
