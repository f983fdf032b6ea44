/*
 * Holds the base addresses of one deployment environment: a main API server, a node host, an H5
 * pages server, a V4 server, and a WedefendEnvBean carrying the log and tool server addresses.
 * Constructors either wrap two WeDefend addresses in a new bean or take a ready one. Any field a
 * constructor does not take stays null until its setter is called. The WeDefend address getters
 * read through the held bean.
 */
package co.alrorex.comm.reconstruction.config;

import co.alrorex.x.sdk.WedefendEnvBean;

public class EnvBean {
    /**
     * Key names, one for each address this bean holds.
     */
    public static final String Rock2_Server = "rock2Server";
    public static final String Node_Host_Server = "node_host";
    public static final String Wedefend_Applogs_Server = "wedefendApplogsServer";
    public static final String Wedefend_Tools_Server = "wedefendToolsServer";
    public static final String Alrorex_V4_Server = "Alrorex_Server_V4";
    public static final String H5_SERVER = "h5Server";

    /**
     * Rock2
     */
    private String rock2Server;


    /**
     * IOU platform host
     */
    private String node_host;


    /**
     * H5 pages
     */
    private String h5Server;


    /**
     * WeDefend
     */
    private WedefendEnvBean wedefendEnvBean;

    /**
     * V4 server
     */
    private String alrorexV4Server;


    public String getNode_host() {
        return node_host;
    }

    public void setNode_host(String node_host) {
        this.node_host = node_host;
    }

    /**
     * Builds the WeDefend bean from the two addresses, always with false as the third argument.
     * node_host, h5Server and alrorexV4Server are left null.
     */
    public EnvBean( String rock2Server, String wedefendApplogsServer, String wedefendToolsServer ) {
        this.rock2Server = rock2Server;
        this.wedefendEnvBean = new WedefendEnvBean( wedefendApplogsServer, wedefendToolsServer, false );
    }

    /**
     * Same as the three-argument form, but also sets node_host and h5Server. alrorexV4Server stays
     * null.
     */
    public EnvBean( String rock2Server, String wedefendApplogsServer, String wedefendToolsServer, String node_host, String _H5server ) {
        this.rock2Server = rock2Server;
        this.wedefendEnvBean = new WedefendEnvBean( wedefendApplogsServer, wedefendToolsServer, false );
        this.node_host = node_host;
        this.h5Server = _H5server;
    }

    /**
     * The only constructor taking raw WeDefend addresses that sets every field.
     */
    public EnvBean( String rock2Server, String wedefendApplogsServer, String wedefendToolsServer, String node_host, String _H5server, String alrorexV4server) {
        this.rock2Server = rock2Server;
        this.wedefendEnvBean = new WedefendEnvBean( wedefendApplogsServer, wedefendToolsServer, false );
        this.node_host = node_host;
        this.h5Server = _H5server;
        this.alrorexV4Server = alrorexV4server;
    }

    /**
     * Keeps the given WeDefend bean reference as it is. node_host, h5Server and alrorexV4Server
     * stay null.
     */
    public EnvBean( String rock2Server, WedefendEnvBean wedefendEnvBean ) {
        this.rock2Server = rock2Server;
        this.wedefendEnvBean = wedefendEnvBean;
    }

    /**
     * Arguments come in the order node host, H5 server, V4 server. EnvEnum uses this form for
     * every constant.
     */
    public EnvBean( String rock2Server, WedefendEnvBean wedefendEnvBean, String node_host, String _H5server, String alrorexV4server ) {
        this.rock2Server = rock2Server;
        this.wedefendEnvBean = wedefendEnvBean;
        this.node_host = node_host;
        this.alrorexV4Server = alrorexV4server;
        this.h5Server = _H5server;
    }

    /**
     * Like the five-argument form, but alrorexV4Server stays null.
     */
    public EnvBean( String rock2Server, WedefendEnvBean wedefendEnvBean, String node_host, String _H5server ) {
        this.rock2Server = rock2Server;
        this.wedefendEnvBean = wedefendEnvBean;
        this.node_host = node_host;
        this.h5Server = _H5server;
    }


    public String getRock2Server() {
        return rock2Server;
    }

    public void setRock2Server( String rock2Server ) {
        this.rock2Server = rock2Server;
    }


    public String getH5Server() {
        return h5Server;
    }

    public void setH5Server( String _H5server ) {
        this.h5Server = _H5server;
    }



    /**
     * Reads through wedefendEnvBean, so this throws NullPointerException if a null bean was passed
     * to a constructor.
     */
    public String getWedefendApplogsServer() {
        return this.wedefendEnvBean.getWedefendApplogsServer();
    }

    public String getWedefendToolsServer() {
        return this.wedefendEnvBean.getWedefendToolsServer();
    }

    public WedefendEnvBean getWedefendEnvBean() {
        return wedefendEnvBean;
    }


    public String getAlrorexV4Server() {
        return alrorexV4Server;
    }

    public void setAlrorexV4Server( String alrorexV4Server) {
        this.alrorexV4Server = alrorexV4Server;
    }
}
