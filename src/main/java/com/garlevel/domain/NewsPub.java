package com.garlevel.domain;

import java.util.List;

/**
 * A published news item as the old backend sends it, with its extension, attachments (pictures, audio, video), carousel pictures and leaders; stop marks an item whose audio was stopped, stype the type it was collected with.
 */
public class NewsPub {
	private int id;
	private String title;
	private String shorttitle;
	private String digest;
	private String body;
	private String createTime;
	private String publishTime;
	private String publishtime;
	private int livestate;
	private int stype;
	private boolean stop;
	private NewsPubExt newsPubExt = new NewsPubExt();
	private List<NewsFile> listpic;
	private List<NewsFile> listaudio;
	private List<NewsFile> listvedio;
	private List<RunImage> listrunimage;
	private List<Leader> listLeader;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public String getShorttitle() {
		return shorttitle;
	}

	public String getDigest() {
		return digest;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public String getPublishtime() {
		return publishtime;
	}

	public int getLivestate() {
		return livestate;
	}

	public int getStype() {
		return stype;
	}

	public boolean getStop() {
		return stop;
	}

	public void setStop(boolean stop) {
		this.stop = stop;
	}

	public NewsPubExt getNewsPubExt() {
		return newsPubExt;
	}

	public void setNewsPubExt(NewsPubExt newsPubExt) {
		this.newsPubExt = newsPubExt;
	}

	public List<NewsFile> getListpic() {
		return listpic;
	}

	public List<NewsFile> getListaudio() {
		return listaudio;
	}

	public List<NewsFile> getListvedio() {
		return listvedio;
	}

	public List<RunImage> getListrunimage() {
		return listrunimage;
	}

	public List<Leader> getListLeader() {
		return listLeader;
	}

	public void setListLeader(List<Leader> listLeader) {
		this.listLeader = listLeader;
	}
}
