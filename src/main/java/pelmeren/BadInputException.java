package pelmeren;

/**
 Exception thrown in case the graph file is not correct.

*/
class BadInputException extends Exception {
    
    int lineNr;
    
    BadInputException(int l) {
        lineNr=l;
    }
    
    BadInputException(String m) {
        super(m);
        this.lineNr=0;
    }
    
}
