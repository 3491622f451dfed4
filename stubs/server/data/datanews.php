{
 "update": "0",
 "title_update": "",
 "link_update": "",
 "LIVE": [
  {
   "id": "m1",
   "home_team_name": "Arsenal",
   "home_team_logo": "http://img.invalid/arsenal.png",
   "away_team_name": "Chelsea",
   "away_team_logo": "",
   "starting_date": "17/12/2026 19:00",
   "minute": "67'",
   "season_name": "Premier League 2026/27",
   "country_name": "England",
   "country_flag": "",
   "home_score": "2",
   "away_score": "1",
   "status": "LIVE",
   "url": "http://stream.example/new/arsenal-chelsea-hd.m3u8",
   "url1": "http://stream.example/new/arsenal-chelsea-sd.m3u8",
   "url2": "http://vtv.stream.example/new/vtv6.m3u8",
   "url3": "",
   "url4": "",
   "url5": ""
  },
  {
   "id": "m2",
   "home_team_name": "Real Madrid",
   "home_team_logo": "http://img.invalid/realmadrid.png",
   "away_team_name": "Barcelona",
   "away_team_logo": "",
   "starting_date": "17/12/2026 20:30",
   "minute": "",
   "season_name": "Premier League 2026/27",
   "country_name": "Spain",
   "country_flag": "",
   "home_score": "",
   "away_score": "",
   "status": "",
   "url": "",
   "url1": "",
   "url2": "",
   "url3": "",
   "url4": "",
   "url5": ""
  },
  {
   "id": "m3",
   "home_team_name": "Ha Noi FC",
   "home_team_logo": "http://img.invalid/hanoifc.png",
   "away_team_name": "Hoang Anh Gia Lai",
   "away_team_logo": "",
   "starting_date": "17/12/2026 22:00",
   "minute": "12'",
   "season_name": "Premier League 2026/27",
   "country_name": "Viet Nam",
   "country_flag": "",
   "home_score": "0",
   "away_score": "0",
   "status": "TRỰC TIẾP",
   "url": "http://stream.example/new/hanoi-hagl.m3u8",
   "url1": "",
   "url2": "",
   "url3": "",
   "url4": "",
   "url5": ""
  }
 ],
 "NEWS": [
  {
   "id": "n1",
   "date": "17/12/2026",
   "title": "Late winner keeps the title race open",
   "type": "Premier League",
   "img_url": "http://img.invalid/n1.jpg",
   "image": "",
   "new_desc": "<p>A header in the 89th minute settled the derby.</p>",
   "new_url": "",
   "checkdouble": "0"
  },
  {
   "id": "n2",
   "date": "17/12/2026",
   "title": "Coach signs a new three-year deal",
   "type": "La Liga",
   "img_url": "http://img.invalid/n2.jpg",
   "image": "",
   "new_desc": "<p>The club confirmed the contract on Thursday.</p>",
   "new_url": "",
   "checkdouble": "0"
  },
  {
   "id": "n3",
   "date": "17/12/2026",
   "title": "Young striker called up for the national team",
   "type": "V-League",
   "img_url": "http://img.invalid/n3.jpg",
   "image": "",
   "new_desc": "<p>The 19-year-old has scored eight goals this season.</p>",
   "new_url": "",
   "checkdouble": "0"
  }
 ],
 "HIGHLIGHT": [
  {
   "title_highlight": "Liverpool 3 - 1 Everton",
   "highlight_img": "http://img.invalid/hl1.jpg",
   "highlight_url": "http://video.example/new/hl1-part1.mp4",
   "highlight_url2": "http://video.example/new/hl1-part2.mp4"
  },
  {
   "title_highlight": "Bayern 2 - 2 Dortmund",
   "highlight_img": "http://img.invalid/hl2.jpg",
   "highlight_url": "http://video.example/new/hl2-part1.mp4",
   "highlight_url2": "http://video.example/new/hl2-part2.mp4"
  },
  {
   "title_highlight": "Juventus 1 - 0 Inter",
   "highlight_img": "http://img.invalid/hl3.jpg",
   "highlight_url": "http://video.example/new/hl3-part1.mp4",
   "highlight_url2": "http://video.example/new/hl3-part2.mp4"
  }
 ]
}
