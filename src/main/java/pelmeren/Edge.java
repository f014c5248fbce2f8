package pelmeren;

/**

 Edge in the graph.

*/
class Edge {
    /**
       Index of the other vertex which is linked by this edge.
    */
    private short otherPt;
    /**
       Length of the edge.
    */
    private float lg;
    
    Edge(short e, float v) {
	otherPt=e;
	lg=v;
    }
    
    short otherPt() {
	return otherPt;
    }

    float value() {
	return lg;
    }

    short evaluate(Value v) {
	v.time+=lg;
	return otherPt;
    }

}
