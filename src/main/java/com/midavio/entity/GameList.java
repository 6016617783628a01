package com.midavio.entity;

import com.lv.master.base.MBaseEntity;

import java.util.List;

/**
 * The games in groups, each group with its name.
 */
public class GameList extends MBaseEntity<List<GameList.DataBean>> {

    public static class DataBean {
        private String typeName;
        private List<Game> list;

        public String getTypeName() {
            return typeName;
        }

        public List<Game> getList() {
            return list;
        }
    }

}
