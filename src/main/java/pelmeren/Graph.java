/*
 * Loads a weighted graph from a text file and acts as the evaluator that scores individuals by
 * their fitness. Reading fills a list of outgoing edges for each vertex and one flat list of all
 * edges in file order. Each vertex except 0 then gets one return edge, the first step of its
 * shortest path back to vertex 0. These edges are computed with Dijkstra's algorithm over reversed
 * edges, or loaded as edge indices from an ".rp" file beside the graph file. create builds the
 * graph and keeps it as the shared instance.
 */
package pelmeren;

import com.objectspace.jgl.SList;

import evolution.Evaluator;

import java.io.File;
import java.io.FileInputStream;
import java.io.StreamTokenizer;
import java.util.Enumeration;
import java.util.Vector;

/**
 The graph of the problem.
 */

public class Graph extends Evaluator {
    
    /**
     For each vertex, a list of the emanating edges.
     */
    private EdgeList vertex[];
    /**
     Number of vertices.
     */
    private short numVertices;
    
    /**
     * A reversed edge: pt1 is the vertex the edge starts from and ind is its position in the flat
     * edge list. It is kept in the list of the vertex where the edge ends.
     */
    private static class ReverseEdge {
        short ind;
        short pt1;
        ReverseEdge(short vertex, short i) {
            ind=i;
            pt1=vertex;
        }
    }
    
    private static class ReverseEdgeList extends SList {
        ReverseEdgeList() {
            super();
        }
    }
    
    /**
     Exception thrown if a vertex can't be reached by any path from vertex 0;
     */
    static class DisconnectedException extends Exception {
        /**
         * A vertex from which no path leads back to vertex 0.
         */
        short isolatedVertex;
        DisconnectedException(short v) {
            isolatedVertex=v;
        }
    }
    
    /**
     * Serialized form of the return paths: data[v] is the flat-list index of vertex v's return
     * edge, and slot 0 is never filled.
     */
    static class ReturnEdgeIndex implements java.io.Serializable {
        
        short data[];
        
        static int length;
        
        static void setLength(int n) {
            length=n;
        }
        
        ReturnEdgeIndex() {
            data=new short[length];
        }
        
        ReturnEdgeIndex(short x[]) {
            data=x;
        }
        
    }
    
    private static Graph instance=null;
    private PelmeRen theApp;
    
    /**
     Costant to represent ininity as an edge value.
     */
    private static final float INFINITE_EDGEVALUE=Float.MAX_VALUE;
    
    /**
     * returnPath[v] is the first edge on v's shortest path to vertex 0; returnPath[0] stays null.
     */
    private Edge returnPath[];
    
    static Graph getInstance() {
        return instance;
    }
    
    public float value(evolution.Individual x) {
        return ((MyIndividual) x).fitness();
    }
    
    static Graph create(PelmeRen theApp, java.io.File theGraphFile)
    throws BadInputException, java.io.IOException,
    DisconnectedException {
        // Replaces any earlier instance, so getInstance returns the graph created most recently.
        instance=new Graph(theApp, theGraphFile);
        return instance;
    }
    
    /**
     Reads the graph from file.
     Fills `edgeList' with all edges and, if the return pathes must be
     computed, `returnEdgeList' with, for each vertex, the edges ending there.
     */
    private ReverseEdgeList[] readGraph(java.io.File in,
                                        boolean mustComputeReturnPathes,
                                        java.util.Vector edgeList)
    throws java.io.IOException, BadInputException {
        
        java.io.StreamTokenizer st = new java.io.StreamTokenizer
        (new java.io.BufferedReader
         (new java.io.InputStreamReader
          (new FileInputStream(in))));
        
        short v1,v2;
        float lg;
        
        ReverseEdgeList[] returnEdgeList=null;
        
        // The first token is the vertex count, rounded to the nearest integer; a token that is not
        // a number, or a count of zero or less, is rejected with the current line number.
        if (st.nextToken()!=StreamTokenizer.TT_NUMBER ||
            (numVertices=(short) Math.round(st.nval))<=0)
            throw new BadInputException(st.lineno());
        
        vertex=new EdgeList[numVertices];
        if (mustComputeReturnPathes)
            returnEdgeList=new ReverseEdgeList[numVertices];
        
        for (int i=0; i<numVertices; i++) {
            vertex[i]=new EdgeList();
            if (mustComputeReturnPathes)
                returnEdgeList[i]=null;
        }
        
        // Each record is "from to length", optionally followed by '!'. The peek and pushBack let
        // the loop stop at end of file without using up a token.
        while (st.nextToken()!=StreamTokenizer.TT_EOF) {
            st.pushBack();
            // The short cast truncates vertex numbers, which must then lie between 0 and
            // numVertices-1; a negative length is also rejected.
            if (st.nextToken()!=StreamTokenizer.TT_NUMBER ||
                isBadVertex(v1=(short) st.nval) ||
                st.nextToken()!=StreamTokenizer.TT_NUMBER ||
                isBadVertex(v2=(short) st.nval) ||
                st.nextToken()!=StreamTokenizer.TT_NUMBER ||
                (lg=(float) st.nval) < 0)
                throw new BadInputException(st.lineno());

            storeEdge(v1,v2,lg,mustComputeReturnPathes, edgeList,
            returnEdgeList);
            // Without '!' the edge goes both ways: "2 5 3.5" adds 2 to 5 and 5 to 2, while "2 5
            // 3.5 !" adds only 2 to 5 and uses up the '!'. The end-of-file token is not '!'
            // either, so it is pushed back and then ends the loop.
            if (st.nextToken() != '!') {
                storeEdge(v2,v1,lg,mustComputeReturnPathes, edgeList,
                returnEdgeList);
                st.pushBack();
            }
        }
        return returnEdgeList;
    }
    
    /**
     @return true if `v' is not a legal number of vertex.
     */
    private boolean isBadVertex(short v) {
        return (v < 0 || v>= numVertices);
    }
    
    /**
     @exception DisconnectedException If a vertex is not accessible from
     vertex 0.
     */
    private Graph(PelmeRen app, java.io.File theGraphFile)
    throws BadInputException, java.io.IOException, DisconnectedException {
        Vector edgeList=new java.util.Vector();
        this.theApp=app;
        File theRPFile=getReturnPathesFile(theGraphFile);


        // The .rp file is rebuilt when it is missing or older than the graph file. Otherwise its
        // indices are applied to the edge list read again from the same file, in the same order.
        boolean mustComputeReturnPathes=!theRPFile.exists() ||
            theRPFile.lastModified() < theGraphFile.lastModified();
        
        ReverseEdgeList[] returnEdgeList=
        readGraph(theGraphFile,mustComputeReturnPathes,edgeList);
        
        returnPath=new Edge[numVertices];
        
        if (mustComputeReturnPathes) {
            app.computingReturnPathes();
            short[] returnEdgeIndex=new short[numVertices];
            computeReturnPathes(edgeList,returnEdgeList,returnEdgeIndex);
            writeReturnPathes(theRPFile, returnEdgeIndex);
        } else
            readReturnPathes(theRPFile,edgeList);
    }
    
    private void writeReturnPathes(java.io.File f, short[] returnEdgeIndex)
    throws java.io.IOException {
        new java.io.ObjectOutputStream
        (new java.io.FileOutputStream(f)
        ).writeObject(new ReturnEdgeIndex(returnEdgeIndex));
    }
    
    private void storeEdge(short v1, short v2, float lg,
                           boolean mustComputeReturnPathes,
                           java.util.Vector edgeList,
                           ReverseEdgeList[] returnEdgeList) {
        Edge e=new Edge(v2,lg);
        vertex[v1].addElement(e);
        edgeList.addElement(e);
        if (mustComputeReturnPathes) {
            if (returnEdgeList[v2]==null)
                returnEdgeList[v2]=new ReverseEdgeList();
            // The recorded index is that of the edge just added, so it is the position that
            // writeReturnPathes later stores.
            returnEdgeList[v2].add
            (new ReverseEdge(v1,(short) (edgeList.size()-1)));
        }
    }
    
    private void readReturnPathes(java.io.File r, Vector edgeList)
    throws java.io.IOException, BadInputException {
        ReturnEdgeIndex x;
        int i;
        
        ReturnEdgeIndex.setLength(numVertices);
        
        try {
            x=(ReturnEdgeIndex)
            new java.io.ObjectInputStream(new java.io.FileInputStream(r)) {
                // Only the ReturnEdgeIndex class and short arrays are accepted; any other class
                // name in the stream raises InvalidClassException.
                protected Class resolveClass(java.io.ObjectStreamClass desc)
                throws java.io.IOException, ClassNotFoundException {
                    String name=desc.getName();
                    if (!name.equals(ReturnEdgeIndex.class.getName()) &&
                        !name.equals(short[].class.getName()))
                        throw new java.io.InvalidClassException
                        (name, "unexpected class in return pathes file");
                    return super.resolveClass(desc);
                }
            }.readObject();
        } catch (ClassNotFoundException e) {
            throw new BadInputException("wrong return pathes file");
        }
        // Starts at 1 because vertex 0 has no return edge.
        for (i=1; i<numVertices; i++)
            returnPath[i]=(Edge) edgeList.elementAt(x.data[i]);
        
    }
    
    private File getReturnPathesFile(java.io.File g) {
        // Example: for "map.txt" the return paths are kept in "map.txt.rp" in the same folder.
        return new File(g.getParent(),g.getName()+".rp");
    }
    
    /**
     Computes, for each vertex, the shortest path back to vertex 0
     (Dijkstra's algorithm on the reversed edges).
     */
    private void computeReturnPathes(java.util.Vector edgeList,
                                     ReverseEdgeList[] returnEdgeList,
                                     short[] returnEdgeIndex)
    throws DisconnectedException {
        float[] returnPathLength=new float[numVertices];
        float l, minL;
        short u,v,i;
        
        for (u=1; u<numVertices; u++) {
            returnPathLength[u]=INFINITE_EDGEVALUE;
            returnEdgeIndex[u]=-1;
        }
        returnPathLength[0]=0;
        
        // Example: with edges 1->0 of length 3 and 2->1 of length 2, the first pass settles 0 and
        // gives vertex 1 distance 3. The second settles 1 and gives vertex 2 distance 5. The third
        // settles 2, and the fourth finds nothing and stops.
        for (;;) {
            // Settled vertices hold -1 and fail l>=0. Vertices still at Float.MAX_VALUE fail
            // l<minL, so they are never picked.
            for (u= -1, minL=INFINITE_EDGEVALUE, v=0; v<numVertices; v++) {
                l=returnPathLength[v];
                if (l>=0 && l<minL) {
                    u=v;
                    minL=l;
                }
            }
            if (u == -1) break;
            // Visita tutti i nodi che si collegano a u:
            if (returnEdgeList[u] != null) {
                Enumeration it=returnEdgeList[u].elements();
                while(it.hasMoreElements()) {
                    ReverseEdge e = (ReverseEdge) it.nextElement();
                    v=e.pt1;
                    i=e.ind;
                    // Going from v along this edge into u and then back to 0 costs minL plus the
                    // edge length.
                    l=minL+((Edge) edgeList.elementAt(i)).value();
                    if (returnPathLength[v]>l) {
                        returnEdgeIndex[v]=i;
                        returnPathLength[v]=l;
                    }
                }
            }
            returnPathLength[u]=-1;
        }
        // See whether all nodes have been visited:
        for (u=1; u<numVertices; u++)
            if (returnEdgeIndex[u]<0)
                throw new DisconnectedException(u);
        // Careful! It _should_ be: u=0, but 0 cannot be reached.
        
        for (u=1; u<numVertices; u++)
            returnPath[u]=(Edge) edgeList.elementAt(returnEdgeIndex[u]);
    }
    
    /**
     * The decision is taken modulo the number of edges leaving k, so decision 7 with 3 edges picks
     * the edge at position 1. Its length is added to v.time and the vertex it reaches is returned.
     * A vertex with no outgoing edges makes the modulo throw ArithmeticException.
     */
    short evaluateNextEdge(short k, int decision, Value v) {
        return vertex[k].getEdge(decision).evaluate(v);
    }
    
    /**
     * k must not be 0, because vertex 0 has no return edge and returnPath[0] is null.
     */
    short evaluateReturnEdge(short k, Value v) {
        return returnPath[k].evaluate(v);
    }
    
    short getNumVertices() {
        return numVertices;
    }
    
}
