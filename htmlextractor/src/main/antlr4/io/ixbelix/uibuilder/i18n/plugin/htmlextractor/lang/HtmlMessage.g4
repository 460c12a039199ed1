/*
 * Function calls in the dom-module of a web component's HTML file, in its template and its
 * scripts. A call whose parameters are all plain values (strings, numbers, names) is a
 * functionCall; everything else is junk.
 */
grammar HtmlMessage;

html : (domModule | htmlJunk)* EOF ;

domModule : DOM_MODULE_OPEN (script | functionCall | jsJunk)* DOM_MODULE_CLOSE ;

script : SCRIPT_OPEN (functionCall | jsJunk)* SCRIPT_CLOSE ;

functionCall : functionName LPAREN params RPAREN ;

functionName : ID ;

params : (val (COMMA val)*)? ;

val : STRING | NUMBER | ID ;

htmlJunk : ~DOM_MODULE_OPEN ;

jsJunk : ~(DOM_MODULE_CLOSE | SCRIPT_OPEN | SCRIPT_CLOSE) ;

COMMENT : '<!--' .*? '-->' -> skip ;
DOM_MODULE_OPEN : '<dom-module' ~'>'* '>' ;
DOM_MODULE_CLOSE : '</dom-module' WS? '>' ;
SCRIPT_OPEN : '<script' ~'>'* '>' ;
SCRIPT_CLOSE : '</script' WS? '>' ;
STRING : '\'' ('\\' . | ~['\\\r\n])* '\''
       | '"' ('\\' . | ~["\\\r\n])* '"'
       | '`' ('\\' . | ~[`\\])* '`'
       ;
// an apostrophe inside a word of text (Don't, O'Neil) starts no string
WORD : [a-zA-Z]+ '\'' [a-zA-Z]+ ;
NUMBER : [0-9]+ ('.' [0-9]+)? ;
ID : [a-zA-Z_$] [a-zA-Z0-9_$]* ;
LPAREN : '(' ;
RPAREN : ')' ;
COMMA : ',' ;
WS : [ \t\r\n]+ -> skip ;
OTHER : . ;
